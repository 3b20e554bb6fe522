/*
 * A payload whose "list" key is an array of plain strings, with no paging block.
 */
package com.melreza.student.bean;

import com.belvebex.library.json.annotation.JsonName;

import java.util.ArrayList;

/**
 * 热门搜索关键字
 */
public class HotKeywordListBean extends BasisBean {

	@JsonName("list")
	private ArrayList<String> list; // 关键字

	public ArrayList<String> getList() {
		return list;
	}
}
