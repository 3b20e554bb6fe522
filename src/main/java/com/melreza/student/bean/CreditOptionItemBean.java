/*
 * Holds only a title from the "title" key; there is no id to tell options apart.
 */
package com.melreza.student.bean;

import com.belvebex.library.json.annotation.JsonName;

/**
 * 评价分类
 */
public class CreditOptionItemBean {

	@JsonName("title")
	private String title; // 分类名

	public String getTitle() {
		return title;
	}
}
