/*
 * A paged help list whose elements are ArticleBean, so each entry has an id, a title and a body,
 * next to a page_info block.
 */
package com.melreza.student.bean;

import com.belvebex.library.json.annotation.JsonName;

import java.util.ArrayList;

/**
 * 帮助文章列表
 */
public class HelpArticleListBean extends BasisBean {

	@JsonName("list")
	private ArrayList<ArticleBean> list; // 文章
	@JsonName("page_info")
	private PageInfoBean pageInfo; // 分页信息

	public ArrayList<ArticleBean> getList() {
		return list;
	}

	public PageInfoBean getPageInfo() {
		return pageInfo;
	}
}
