/*
 * A subject tile for the home page, parsed from JSON. Its id, title and image are read-only
 * strings.
 */
package com.melreza.model;

import com.belvebex.library.json.annotation.JsonName;

import java.io.Serializable;

/**
 * 首页科目
 */
public class SubjectItem implements Serializable {

	private static final long serialVersionUID = 1L;

	@JsonName("id")
	private String id; // 科目ID，0为全部
	@JsonName("title")
	private String title; // 名称
	@JsonName("image")
	private String image; // 图片

	public String getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public String getImage() {
		return image;
	}
}
