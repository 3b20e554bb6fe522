/*
 * Response model carrying the GradeItem entries bound from the 'list' key, exposed through a plain
 * getter and setter.
 */
package com.melreza.model;

import com.belvebex.library.json.annotation.JsonName;

import java.util.ArrayList;

public class OptionList extends BaseResponse {

	@JsonName("list")
	private ArrayList<GradeItem> list;

	public ArrayList<GradeItem> getList() {
		return list;
	}

	public void setList(ArrayList<GradeItem> list) {
		this.list = list;
	}

}
