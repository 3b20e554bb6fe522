/*
 * Upload result whose head_url key gives the new avatar address.
 */
package com.melreza.model;

import com.belvebex.library.json.annotation.JsonName;

/**
 * 头像上传结果
 */
public class AvatarUploadResponse extends BaseResponse {

	@JsonName("head_url")
	private String avatar; // 头像

	public String getAvatar() {
		return avatar;
	}
}
