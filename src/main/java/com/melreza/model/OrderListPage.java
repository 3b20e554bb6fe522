/*
 * Paged response model: 'page_info' paging data plus the OrderItem rows of that page from 'list',
 * both exposed through plain getters and setters.
 */
package com.melreza.model;

import com.belvebex.library.json.annotation.JsonName;

import java.util.ArrayList;

public class OrderListPage extends BaseResponse {
	@JsonName("page_info")
	private PageInfo pageInfo;
	@JsonName("list")
	private ArrayList<OrderItem> list;

	public ArrayList<OrderItem> getList() {
		return list;
	}

	public void setList(ArrayList<OrderItem> list) {
		this.list = list;
	}

	public PageInfo getPageInfo() {
		return pageInfo;
	}

	public void setPageInfo(PageInfo pageInfo) {
		this.pageInfo = pageInfo;
	}
}
