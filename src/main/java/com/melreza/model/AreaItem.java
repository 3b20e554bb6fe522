/*
 * An area's id and name, read from JSON.
 */
package com.melreza.model;

import com.belvebex.library.json.annotation.JsonName;

import java.io.Serializable;

/**
 * 区域
 */
public class AreaItem implements Serializable {

	private static final long serialVersionUID = 1L;

	@JsonName("id")
	private String id; // 区域ID
	@JsonName("name")
	private String name; // 区域名称

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	@Override
	public boolean equals(Object object) {
		// Equal by id alone; an item with a null id equals nothing, not even itself.
		return object instanceof AreaItem && id != null && id.equals(((AreaItem) object).id);
	}
}
