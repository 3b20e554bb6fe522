/*
 * A paging block nested in list payloads; comparing a page number with totalPage shows whether
 * more pages remain, for example page 3 of 3 is the last.
 */
package com.melreza.student.bean;

import com.belvebex.library.json.annotation.JsonName;

/**
 * 分页信息
 */
public class PageInfoBean {

	@JsonName("count")
	private int count; // 总条数
	@JsonName("total_page")
	private int totalPage; // 总页数

	public int getCount() {
		return count;
	}

	public int getTotalPage() {
		return totalPage;
	}
}
