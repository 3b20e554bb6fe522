/*
 * Response model binding the 'add_desc' tip text and a 'list' of ClassPackItem through JsonName
 * keys; the accessors only read and replace the fields.
 */
package com.melreza.model;

import com.belvebex.library.json.annotation.JsonName;

import java.util.ArrayList;

public class AddTipList extends BaseResponse {
	@JsonName("add_desc")
	private String addTip;
	@JsonName("list")
	private ArrayList<ClassPackItem> list;

	public ArrayList<ClassPackItem> getList() {
		return list;
	}

	public void setList(ArrayList<ClassPackItem> list) {
		this.list = list;
	}

	public String getAddTip() {
		return addTip;
	}

	public void setAddTip(String addTip) {
		this.addTip = addTip;
	}
}
