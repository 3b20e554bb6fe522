/*
 * A detail payload holding an article id and its HTML body; unlike ArticleBean it has no title.
 */
package com.melreza.student.bean;

import com.belvebex.library.json.annotation.JsonName;

/**
 * 帮助文章详情
 */
public class HelpArticleDetailBean extends BasisBean {

	@JsonName("id")
	private String id; // 文章ID
	@JsonName("content")
	private String content; // 正文（HTML）

	public String getId() {
		return id;
	}

	public String getContent() {
		return content;
	}
}
