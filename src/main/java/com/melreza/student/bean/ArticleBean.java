/*
 * Extends BasisBean so it can be parsed as a whole response payload, and is also the element type
 * of HelpArticleListBean's list; the id, title and content keys fill its three fields.
 */
package com.melreza.student.bean;

import com.belvebex.library.json.annotation.JsonName;

/**
 * 文章（帮助列表的条目也是它）
 */
public class ArticleBean extends BasisBean {

	@JsonName("id")
	private String id; // 文章ID
	@JsonName("title")
	private String title; // 标题
	@JsonName("content")
	private String content; // 正文（HTML）

	public String getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public String getContent() {
		return content;
	}
}
