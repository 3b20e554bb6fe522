/*
 * Serializable holder for one achievement text, filled from the JSON "content" key and read only
 * through its getter.
 */
package com.melreza.student.bean;

import com.belvebex.library.json.annotation.JsonName;

import java.io.Serializable;

/**
 * 教学成果
 */
public class AchievementItemBean implements Serializable {

	private static final long serialVersionUID = 1L;

	@JsonName("content")
	private String content; // 成果内容

	public String getContent() {
		return content;
	}
}
