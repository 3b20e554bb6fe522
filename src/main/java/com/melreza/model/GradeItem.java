/*
 * A grade option that can be parsed from JSON or built locally from an id and a title. Two options
 * are equal when their ids match.
 */
package com.melreza.model;

import com.belvebex.library.json.annotation.JsonName;

import java.io.Serializable;

/**
 * 年级选项
 */
public class GradeItem implements Serializable {

	private static final long serialVersionUID = 1L;

	@JsonName("id")
	private String id; // 年级ID
	@JsonName("title")
	private String title; // 年级

	public GradeItem() {
	}

	public GradeItem(String id, String title) {
		this.id = id;
		this.title = title;
	}

	public String getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	/**
	 * An item with a null id equals nothing, not even itself. The title plays no part, so ("3",
	 * "A") equals ("3", "B").
	 */
	@Override
	public boolean equals(Object object) {
		return object instanceof GradeItem && id != null && id.equals(((GradeItem) object).id);
	}
}
