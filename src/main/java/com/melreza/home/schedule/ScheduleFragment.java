package com.melreza.home.schedule;

/**
 * 我的课程页
 */
public class ScheduleFragment extends AbsScheduleFragment {
}
