/*
 * Serializable holder for one past-record text from the "content" key, with a getter only.
 */
package com.melreza.student.bean;

import com.belvebex.library.json.annotation.JsonName;

import java.io.Serializable;

/**
 * 辅导过的学生过往
 */
public class PastItemBean implements Serializable {

	private static final long serialVersionUID = 1L;

	@JsonName("content")
	private String content; // 过往内容

	public String getContent() {
		return content;
	}
}
