/*
 * Typed response holding an article's title and HTML content, with wrapper fields from
 * BaseResponse.
 */
package com.melreza.model;

import com.belvebex.library.json.annotation.JsonName;

/**
 * 文章
 */
public class Article extends BaseResponse {

	@JsonName("title")
	private String title; // 标题
	@JsonName("content")
	private String content; // 内容(HTML)

	public String getTitle() {
		return title;
	}

	public String getContent() {
		return content;
	}
}
