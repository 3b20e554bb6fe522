/*
 * Carries a BaseResponse with ClassSlot entries under the list key. The list is stored and
 * returned by reference and is null until set.
 */
package com.melreza.model;

import com.belvebex.library.json.annotation.JsonName;

import java.util.ArrayList;

public class ClassSlotListResult extends BaseResponse {

	@JsonName("list")
	private ArrayList<ClassSlot> list;

	public ArrayList<ClassSlot> getList() {
		return list;
	}

	public void setList(ArrayList<ClassSlot> list) {
		this.list = list;
	}

}
