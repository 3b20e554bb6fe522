/*
 * Response bean for a teacher list page, holding the teacher items, the ordering choices and the
 * paging data, on top of the fields it inherits from BasisBean.
 */
package com.melreza.student.bean;

import com.belvebex.library.json.annotation.JsonName;

import java.util.ArrayList;

/**
 * 老师列表
 * 
 */
public class TeacherListBean extends BasisBean {

	/**
	 * Filled from the order_type_list key of the JSON reply, not from a key named after the field.
	 */
	@JsonName("order_type_list")
	private ArrayList<TeacherOrderWayItemBean> orderWayList;

	private ArrayList<TeacherItemBean> list;

	/**
	 * 分页信息
	 */
	@JsonName("page_info")
	private PageInfoBean pageInfo;

	public ArrayList<TeacherOrderWayItemBean> getOrderWayList() {
		return orderWayList;
	}

	public void setOrderWayList(ArrayList<TeacherOrderWayItemBean> orderWayList) {
		this.orderWayList = orderWayList;
	}

	public ArrayList<TeacherItemBean> getList() {
		return list;
	}

	public void setList(ArrayList<TeacherItemBean> list) {
		this.list = list;
	}

	public PageInfoBean getPageInfo() {
		return pageInfo;
	}

	public void setPageInfo(PageInfoBean pageInfo) {
		this.pageInfo = pageInfo;
	}

}
