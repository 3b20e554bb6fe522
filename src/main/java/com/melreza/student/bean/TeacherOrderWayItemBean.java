/*
 * Holds one sort choice for the teacher list: a title, plus parameters that getParams turns into
 * one query fragment.
 */
package com.melreza.student.bean;

import com.belvebex.library.json.annotation.JsonName;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 老师列表的排序方式
 */
public class TeacherOrderWayItemBean {

	@JsonName("title")
	private String title; // 名称
	@JsonName("params")
	private LinkedHashMap<String, String> params; // 老师列表的排序参数

	public String getTitle() {
		return title;
	}

	/**
	 * 排序参数的第一项，"key=value"形式，如"price_order=asc"
	 */
	public String getParams() {
		// Returns null rather than an empty string when there is no pair, so callers must check
		// the result before appending it.
		if (params == null || params.isEmpty()) {
			return null;
		}
		// LinkedHashMap keeps insertion order, so this is the first pair as received; any further
		// pairs are left out.
		Map.Entry<String, String> entry = params.entrySet().iterator().next();
		return entry.getKey() + "=" + entry.getValue();
	}
}
