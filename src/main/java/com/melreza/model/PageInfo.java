/*
 * Paging totals for a list: the total item count and the page count. Both default to 0 and can be
 * reset locally through the setters.
 */
package com.melreza.model;

import com.belvebex.library.json.annotation.JsonName;

import java.io.Serializable;

/**
 * 分页信息
 */
public class PageInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	@JsonName("count")
	private int count; // 总条数
	@JsonName("total_page")
	private int totalPage; // 总页数

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public int getTotalPage() {
		return totalPage;
	}

	public void setTotalPage(int totalPage) {
		this.totalPage = totalPage;
	}
}
