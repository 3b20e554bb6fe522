/*
 * Paged response model pairing 'page_info' paging data with the ScheduleItemBean rows bound from
 * 'list'; callers read both through plain getters and setters.
 */
package com.melreza.model;

import com.belvebex.library.json.annotation.JsonName;

import java.util.ArrayList;

/**
 * 课程列表信息
 * 
 */
public class CourseListPage extends BaseResponse
{
	
	@JsonName("page_info")
	private PageInfo pageInfo;
	@JsonName("list")
	private ArrayList<ScheduleItemBean> list;

	public ArrayList<ScheduleItemBean> getList()
	{
		return list;
	}

	public void setList(ArrayList<ScheduleItemBean> list)
	{
		this.list = list;
	}

	public PageInfo getPageInfo() {
		return pageInfo;
	}

	public void setPageInfo(PageInfo pageInfo) {
		this.pageInfo = pageInfo;
	}
	
}
