/*
 * Response model whose only content is the ListEntry items bound from the 'list' key, with plain
 * accessors.
 */
package com.melreza.model;

import com.belvebex.library.json.annotation.JsonName;

import java.util.ArrayList;

public class ListWrapper extends BaseResponse {
	@JsonName("list")
	private ArrayList<ListEntry> list;

	public ArrayList<ListEntry> getList() {
		return list;
	}

	public void setList(ArrayList<ListEntry> list) {
		this.list = list;
	}
}
