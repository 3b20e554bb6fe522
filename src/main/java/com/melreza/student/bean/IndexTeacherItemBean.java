/*
 * Serializable teacher summary. The JSON keys teacher_id, show_name and head_url fill fields named
 * id, showName and image, and subject_name gives the subject text; there are no setters.
 */
package com.melreza.student.bean;

import com.belvebex.library.json.annotation.JsonName;

import java.io.Serializable;

/**
 * 首页推荐老师
 */
public class IndexTeacherItemBean implements Serializable {

	private static final long serialVersionUID = 1L;

	@JsonName("teacher_id")
	private String id; // 老师ID
	@JsonName("show_name")
	private String showName; // 姓名
	@JsonName("head_url")
	private String image; // 头像
	@JsonName("subject_name")
	private String subjectName; // 所教科目

	public String getId() {
		return id;
	}

	public String getShowName() {
		return showName;
	}

	public String getImage() {
		return image;
	}

	public String getSubjectName() {
		return subjectName;
	}
}
