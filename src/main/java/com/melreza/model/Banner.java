/*
 * A home banner read from four keys; content means a web address or an article module depending on
 * type, so the two must be read together.
 */
package com.melreza.model;

import com.belvebex.library.json.annotation.JsonName;

import java.io.Serializable;

/**
 * 首页广告
 */
public class Banner implements Serializable {

	private static final long serialVersionUID = 1L;

	@JsonName("type")
	private String type; // 类型：browser打开网址，page打开文章
	@JsonName("title")
	private String title; // 标题
	@JsonName("content")
	private String content; // 网址或文章模块
	@JsonName("image")
	private String image; // 图片

	public String getType() {
		return type;
	}

	public String getTitle() {
		return title;
	}

	public String getContent() {
		return content;
	}

	public String getImage() {
		return image;
	}
}
