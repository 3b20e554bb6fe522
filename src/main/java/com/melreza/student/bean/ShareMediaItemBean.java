/*
 * A share target built in code, with no JSON mapping. It pairs a title and a drawable resource id
 * with the Umeng SHARE_MEDIA value passed to the share call.
 */
package com.melreza.student.bean;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.Serializable;

/**
 * 分享平台
 */
public class ShareMediaItemBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private String title; // 平台名
	private int iconResId; // 图标
	private SHARE_MEDIA shareMedia; // 平台

	/**
	 * All three values are set only here and there are no setters, so each platform needs its own
	 * instance.
	 */
	public ShareMediaItemBean(String title, int iconResId, SHARE_MEDIA shareMedia) {
		this.title = title;
		this.iconResId = iconResId;
		this.shareMedia = shareMedia;
	}

	public String getTitle() {
		return title;
	}

	public int getIconResId() {
		return iconResId;
	}

	public SHARE_MEDIA getShareMedia() {
		return shareMedia;
	}
}
