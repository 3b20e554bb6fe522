/*
 * Holds one page of the order list response: per-category counts under type_num, paging data under
 * page_info and the orders under list, each an OrderInfoBean.
 */
package com.melreza.student.bean;

import com.belvebex.library.json.annotation.JsonName;

import java.util.ArrayList;

public class OrderListBean extends BasisBean {
	
	//全部  等待付款      进行中       已完成
	@JsonName(value="type_num")
	private OrderTypeCountBean orderTypeCount;
	
	@JsonName(value="page_info")
	private PageInfoBean pageInfo;
	
	@JsonName(value="list")
	private ArrayList<OrderInfoBean> list;

	public OrderTypeCountBean getOrderTypeCount() {
		return orderTypeCount;
	}

	public void setOrderTypeCount(OrderTypeCountBean orderTypeCount) {
		this.orderTypeCount = orderTypeCount;
	}

	public PageInfoBean getPageInfo() {
		return pageInfo;
	}

	public void setPageInfo(PageInfoBean pageInfo) {
		this.pageInfo = pageInfo;
	}

	/**
	 * Returns the stored list itself, so changes made by a caller show in this bean.
	 */
	public ArrayList<OrderInfoBean> getList() {
		return list;
	}

	public void setList(ArrayList<OrderInfoBean> list) {
		this.list = list;
	}

}
