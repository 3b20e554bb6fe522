/*
 * A sort option with a title and extra teacher-list parameters. The parameters are kept in a
 * LinkedHashMap, so they iterate in insertion order, and getParams returns that map itself.
 */
package com.melreza.model;

import com.belvebex.library.json.annotation.JsonName;

import java.util.LinkedHashMap;

/**
 * 排序方式
 */
public class OrderTypeItemBean {

	@JsonName("title")
	private String title; // 名称
	@JsonName("params")
	private LinkedHashMap<String, String> params; // 老师列表的附加参数

	public String getTitle() {
		return title;
	}

	public LinkedHashMap<String, String> getParams() {
		return params;
	}
}
