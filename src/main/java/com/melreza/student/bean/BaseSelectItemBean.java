/*
 * Base for filter items: only the content text comes from JSON, while selected and all are set by
 * app code, so a freshly parsed item has both false.
 */
package com.melreza.student.bean;

import com.belvebex.library.json.annotation.JsonIgnore;
import com.belvebex.library.json.annotation.JsonName;

import java.io.Serializable;

/**
 * 筛选项：显示文字、是否选中、是否为“不限”
 */
public class BaseSelectItemBean implements Serializable {

	private static final long serialVersionUID = 1L;

	@JsonName("content")
	private String content; // 显示文字
	/**
	 * These flags are skipped by the JSON library but are not transient, so they still travel with
	 * Java serialization.
	 */
	@JsonIgnore
	private boolean selected; // 是否选中
	@JsonIgnore
	private boolean all; // 是否为“不限”

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public boolean isAll() {
		return all;
	}

	public void setAll(boolean all) {
		this.all = all;
	}
}
