package com.melreza.model;

/**
 * 评价类型(option_list的条目，界面未使用其内容)
 */
public class EvaluationType {
}
