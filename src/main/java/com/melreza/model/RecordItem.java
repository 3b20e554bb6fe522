/*
 * A subject that may hold child subjects of the same type in list, forming a tree. The id and name
 * can also be set locally.
 */
package com.melreza.model;

import com.belvebex.library.json.annotation.JsonName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 科目(可有下级科目)
 */
public class RecordItem implements Serializable {

	private static final long serialVersionUID = 1L;

	@JsonName("id")
	private String id; // 科目ID，0为全部
	@JsonName("name")
	private String name; // 名称
	@JsonName("description")
	private String description; // 描述，有值时代替名称显示
	/**
	 * Each child is itself a RecordItem, so walking the whole tree means reading getList again at
	 * every level.
	 */
	@JsonName("list")
	private ArrayList<RecordItem> list; // 下级科目

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDescription() {
		return description;
	}

	public ArrayList<RecordItem> getList() {
		return list;
	}
}
