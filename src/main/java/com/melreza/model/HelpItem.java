/*
 * A help article entry parsed from JSON, holding only its id and title, both read-only.
 */
package com.melreza.model;

import com.belvebex.library.json.annotation.JsonName;

/**
 * 帮助文章条目
 */
public class HelpItem {

	@JsonName("id")
	private String id; // 文章ID
	@JsonName("title")
	private String title; // 标题

	public String getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}
}
