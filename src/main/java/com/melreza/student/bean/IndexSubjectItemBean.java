/*
 * A Serializable subject entry in which the "title" key fills the field named name, alongside an
 * id and an icon address.
 */
package com.melreza.student.bean;

import com.belvebex.library.json.annotation.JsonName;

import java.io.Serializable;

/**
 * 首页科目
 */
public class IndexSubjectItemBean implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * The id is a string, so the all-subjects entry has to be matched with equals on "0", not with
	 * == or a number.
	 */
	@JsonName("id")
	private String id; // 科目ID，"0"为全部科目
	@JsonName("title")
	private String name; // 科目名
	@JsonName("image")
	private String image; // 图标

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getImage() {
		return image;
	}
}
