/*
 * Carries a BaseResponse with CategoryItem entries under the list key. The list is passed in and
 * out by reference, with no copying or null check.
 */
package com.melreza.model;

import com.belvebex.library.json.annotation.JsonName;

import java.util.ArrayList;

public class CategoryListResult extends BaseResponse {

	@JsonName("list")
	private ArrayList<CategoryItem> list;

	public ArrayList<CategoryItem> getList() {
		return list;
	}

	public void setList(ArrayList<CategoryItem> list) {
		this.list = list;
	}
	
}
