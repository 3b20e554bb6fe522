/*
 * One page of FavoriteTeacher entries from the list key, plus the page_info PageInfo that goes
 * with it, on top of a BaseResponse. Both are plain references and are null until set.
 */
package com.melreza.model;

import com.belvebex.library.json.annotation.JsonName;

import java.util.ArrayList;

public class FavoriteTeacherPagedResult extends BaseResponse {

	@JsonName("list")
	private ArrayList<FavoriteTeacher> list;

	@JsonName("page_info")
	private PageInfo pageInfo;

	public ArrayList<FavoriteTeacher> getList() {
		return list;
	}

	public void setList(ArrayList<FavoriteTeacher> list) {
		this.list = list;
	}

	public PageInfo getPageInfo() {
		return pageInfo;
	}

	public void setPageInfo(PageInfo pageInfo) {
		this.pageInfo = pageInfo;
	}

}
