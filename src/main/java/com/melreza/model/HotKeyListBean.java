/*
 * A response carrying the hot search keywords. getList returns the stored list itself, not a copy.
 */
package com.melreza.model;

import com.belvebex.library.json.annotation.JsonName;

import java.util.ArrayList;

/**
 * 热门搜索关键字
 */
public class HotKeyListBean extends BaseResponse {

	@JsonName("list")
	private ArrayList<String> list; // 关键字列表

	public ArrayList<String> getList() {
		return list;
	}
}
