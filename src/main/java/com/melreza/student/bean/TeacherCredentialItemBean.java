/*
 * Holds one teacher certificate as a title and a status code, both read-only; it is Serializable
 * so it can travel inside a Bundle.
 */
package com.melreza.student.bean;

import com.belvebex.library.json.annotation.JsonName;

import java.io.Serializable;

/**
 * 老师证书
 */
public class TeacherCredentialItemBean implements Serializable {

	private static final long serialVersionUID = 1L;

	@JsonName("title")
	private String title; // 证书名
	@JsonName("status")
	private int status; // 1为已认证

	public String getTitle() {
		return title;
	}

	public int getStatus() {
		return status;
	}
}
