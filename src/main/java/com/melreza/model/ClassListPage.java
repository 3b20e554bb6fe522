/*
 * Paged response model: 'page_info' carries paging data and 'list' the CouponItem entries of that
 * page; both are read and replaced through plain accessors.
 */
package com.melreza.model;

import com.belvebex.library.json.annotation.JsonName;

import java.util.ArrayList;

public class ClassListPage extends BaseResponse {
	@JsonName("page_info")
	private PageInfo pageInfo;
	@JsonName("list")
	private ArrayList<CouponItem> list;

	public ArrayList<CouponItem> getList() {
		return list;
	}

	public void setList(ArrayList<CouponItem> list) {
		this.list = list;
	}

	public PageInfo getPageInfo() {
		return pageInfo;
	}

	public void setPageInfo(PageInfo pageInfo) {
		this.pageInfo = pageInfo;
	}
}
