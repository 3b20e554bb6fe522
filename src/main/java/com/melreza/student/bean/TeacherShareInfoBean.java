/*
 * Holds the share content of a teacher's detail page: a title, the body text, a link and an image
 * address. All are read-only, and the bean is Serializable so it can be passed whole between
 * screens.
 */
package com.melreza.student.bean;

import com.belvebex.library.json.annotation.JsonName;

import java.io.Serializable;

/**
 * 老师详情的分享内容
 */
public class TeacherShareInfoBean implements Serializable {

	private static final long serialVersionUID = 1L;

	@JsonName("share_title")
	private String shareTitle; // 标题
	@JsonName("share_content")
	private String shareContent; // 内容
	@JsonName("share_url")
	private String shareLink; // 链接
	@JsonName("share_img_url")
	private String shareImgUrl; // 图片

	public String getShareTitle() {
		return shareTitle;
	}

	public String getShareContent() {
		return shareContent;
	}

	public String getShareLink() {
		return shareLink;
	}

	public String getShareImgUrl() {
		return shareImgUrl;
	}
}
