/*
 * A filter item with a string id from JSON. The setter lets code build the unrestricted entry,
 * whose id stays null.
 */
package com.melreza.student.bean;

import com.belvebex.library.json.annotation.JsonName;

/**
 * 老师身份筛选
 */
public class FilterIdentityTypeItemBean extends BaseSelectItemBean {

	private static final long serialVersionUID = 1L;

	@JsonName("id")
	private String id; // 身份ID，“不限”为null

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}
}
