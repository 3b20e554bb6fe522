/*
 * A selectable area entry: id and name come from JSON, and the setters also let code build the
 * unrestricted entry.
 */
package com.melreza.student.bean;

import com.belvebex.library.json.annotation.JsonName;

/**
 * 城区筛选
 */
public class FilterAreaItemBean extends BaseSelectItemBean {

	private static final long serialVersionUID = 1L;

	@JsonName("id")
	private String id; // 城区ID，“不限”为城市ID
	@JsonName("name")
	private String name; // 城区名，即显示文字

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
		// setName also copies the name into the inherited content field, so the shown text always
		// matches the name set here.
		setContent(name);
	}
}
