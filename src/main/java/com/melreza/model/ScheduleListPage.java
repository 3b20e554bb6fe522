/*
 * Paged response model: the 'list' key fills HelpItem entries and 'page_info' the paging data,
 * each reachable through plain getters and setters.
 */
package com.melreza.model;

import com.belvebex.library.json.annotation.JsonName;

import java.util.ArrayList;

public class ScheduleListPage extends BaseResponse {

	@JsonName("list")
	private ArrayList<HelpItem> list;
	@JsonName("page_info")
	private PageInfo pageInfo;

	public ArrayList<HelpItem> getList() {
		return list;
	}

	public void setList(ArrayList<HelpItem> list) {
		this.list = list;
	}

	public PageInfo getPageInfo() {
		return pageInfo;
	}

	public void setPageInfo(PageInfo pageInfo) {
		this.pageInfo = pageInfo;
	}
}
