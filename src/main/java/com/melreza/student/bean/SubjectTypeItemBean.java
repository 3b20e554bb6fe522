/*
 * Holds one node of a subject tree: an id and a name, the id of its parent node, and a list of
 * child nodes of the same type, so a whole category tree can nest inside one root object.
 */
package com.melreza.student.bean;

import com.belvebex.library.json.annotation.JsonName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 科目分类
 */
public class SubjectTypeItemBean implements Serializable {

	private static final long serialVersionUID = 1L;

	@JsonName("id")
	private String id; // 科目ID
	@JsonName("name")
	private String name; // 科目名
	@JsonName("parent_id")
	private String parentId; // 上级科目ID
	@JsonName("list")
	private ArrayList<SubjectTypeItemBean> list; // 下级科目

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

	public String getParentId() {
		return parentId;
	}

	public void setParentId(String parentId) {
		this.parentId = parentId;
	}

	public ArrayList<SubjectTypeItemBean> getList() {
		return list;
	}

	public void setList(ArrayList<SubjectTypeItemBean> list) {
		this.list = list;
	}
}
