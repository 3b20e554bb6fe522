/*
 * A paged schedule payload: "list" parses into CourseItemBean elements and "page_info" into the
 * shared PageInfoBean.
 */
package com.melreza.student.bean;

import com.belvebex.library.json.annotation.JsonName;

import java.util.ArrayList;

/**
 * 课程列表
 */
public class ScheduleListBean extends BasisBean {

	@JsonName("list")
	private ArrayList<CourseItemBean> list; // 课程
	@JsonName("page_info")
	private PageInfoBean pageInfo; // 分页信息

	public ArrayList<CourseItemBean> getList() {
		return list;
	}

	public PageInfoBean getPageInfo() {
		return pageInfo;
	}
}
