/*
 * Holds the avatar address returned after a head photo is uploaded.
 */
package com.melreza.student.bean;

import com.belvebex.library.json.annotation.JsonName;

/**
 * 上传头像结果
 */
public class UploadHeadPhotoBean extends BasisBean {

	@JsonName("head_url")
	private String headUrl; // 头像地址

	public String getHeadUrl() {
		return headUrl;
	}
}
