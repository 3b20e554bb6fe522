/*
 * Share content fixed through the constructor. With no setters and no JSON annotations, its
 * description, title, link and image stay as given.
 */
package com.melreza.model;

/**
 * 分享内容
 */
public class ShareInfo {

	private String desc; // 描述
	private String title; // 标题
	private String link; // 链接
	private String image; // 图片

	public ShareInfo(String desc, String title, String link, String image) {
		this.desc = desc;
		this.title = title;
		this.link = link;
		this.image = image;
	}

	public String getDesc() {
		return desc;
	}

	public String getTitle() {
		return title;
	}

	public String getLink() {
		return link;
	}

	public String getImage() {
		return image;
	}
}
