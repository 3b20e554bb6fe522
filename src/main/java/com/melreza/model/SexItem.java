/*
 * A gender option built only through its constructor. It carries no JSON key annotations.
 */
package com.melreza.model;

import java.io.Serializable;

/**
 * 性别选项
 */
public class SexItem implements Serializable {

	private static final long serialVersionUID = 1L;

	private String id; // 性别ID
	private String title; // 性别

	public SexItem(String id, String title) {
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
	 * Two options are equal when their ids match. A null id equals nothing, and the title is
	 * ignored.
	 */
	@Override
	public boolean equals(Object object) {
		return object instanceof SexItem && id != null && id.equals(((SexItem) object).id);
	}
}
