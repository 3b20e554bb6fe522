/*
 * A response carrying the text, link and images used to share an invitation. Field names differ
 * from their JSON keys; for example, content reads invite_info.
 */
package com.melreza.model;

import com.belvebex.library.json.annotation.JsonName;

/**
 * 邀请入驻的分享内容
 */
public class InviteInfo extends BaseResponse {

	@JsonName("invite_info")
	private String content; // 分享描述
	@JsonName("share_title")
	private String title; // 分享标题
	@JsonName("share_url")
	private String url; // 分享链接
	@JsonName("share_qrcode")
	private String qrCode; // 二维码图片地址
	@JsonName("share_img_url")
	private String imageUrl; // 分享图片地址

	public String getContent() {
		return content;
	}

	public String getTitle() {
		return title;
	}

	public String getUrl() {
		return url;
	}

	public String getQrCode() {
		return qrCode;
	}

	public String getImageUrl() {
		return imageUrl;
	}
}
