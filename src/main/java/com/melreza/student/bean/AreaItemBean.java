/*
 * Holder filled from the JSON "id" and "name" keys; both stay strings and have only getters.
 */
package com.melreza.student.bean;

import com.belvebex.library.json.annotation.JsonName;

/**
 * 城区
 */
public class AreaItemBean {

	@JsonName("id")
	private String id; // 城区ID
	@JsonName("name")
	private String name; // 城区名

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}
}
