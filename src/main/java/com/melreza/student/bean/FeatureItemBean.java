/*
 * Serializable holder for one feature text from the "title" key, with a getter only.
 */
package com.melreza.student.bean;

import com.belvebex.library.json.annotation.JsonName;

import java.io.Serializable;

/**
 * 老师特点
 */
public class FeatureItemBean implements Serializable {

	private static final long serialVersionUID = 1L;

	@JsonName("title")
	private String title; // 特点

	public String getTitle() {
		return title;
	}
}
