/*
 * Serializable holder for one photo address from the "file_url" key, with a getter only.
 */
package com.melreza.student.bean;

import com.belvebex.library.json.annotation.JsonName;

import java.io.Serializable;

/**
 * 相册照片
 */
public class PhotoItemBean implements Serializable {

	private static final long serialVersionUID = 1L;

	@JsonName("file_url")
	private String fileUrl; // 照片地址

	public String getFileUrl() {
		return fileUrl;
	}
}
