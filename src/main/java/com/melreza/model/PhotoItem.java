/*
 * A photo holding only its image address, read from file_url and Serializable so it can be written
 * whole.
 */
package com.melreza.model;

import com.belvebex.library.json.annotation.JsonName;

import java.io.Serializable;

/**
 * 照片
 */
public class PhotoItem implements Serializable {

	private static final long serialVersionUID = 1L;

	@JsonName("file_url")
	private String fileUrl; // 图片地址

	public String getFileUrl() {
		return fileUrl;
	}
}
