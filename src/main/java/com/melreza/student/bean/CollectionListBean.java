/*
 * A paged list payload: the "list" array parses into CollectionItemBean elements and "page_info"
 * into a PageInfoBean with the total count and page number.
 */
package com.melreza.student.bean;

import com.belvebex.library.json.annotation.JsonName;

import java.util.ArrayList;

/**
 * 收藏的老师列表
 */
public class CollectionListBean extends BasisBean {

	@JsonName("list")
	private ArrayList<CollectionItemBean> list; // 收藏的老师
	@JsonName("page_info")
	private PageInfoBean pageInfo; // 分页信息

	public ArrayList<CollectionItemBean> getList() {
		return list;
	}

	public PageInfoBean getPageInfo() {
		return pageInfo;
	}
}
