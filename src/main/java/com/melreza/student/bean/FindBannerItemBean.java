/*
 * Serializable banner item for the find page. openWay decides how openContent is used: for page it
 * names an article module, and for browser it is a web address; the JSON type and content keys
 * fill these two fields.
 */
package com.melreza.student.bean;

import com.belvebex.library.json.annotation.JsonName;

import java.io.Serializable;

/**
 * 发现页轮播图
 */
public class FindBannerItemBean implements Serializable {

	private static final long serialVersionUID = 1L;

	@JsonName("title")
	private String title; // 标题
	@JsonName("image")
	private String imageUrl; // 图片
	@JsonName("type")
	private String openWay; // 打开方式 page/browser
	@JsonName("content")
	private String openContent; // 文章模块或网址

	public String getTitle() {
		return title;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public String getOpenWay() {
		return openWay;
	}

	public String getOpenContent() {
		return openContent;
	}
}
