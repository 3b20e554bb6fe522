/*
 * Response model holding the OrderTypeItemBean entries bound from the 'list' key, with a plain
 * getter and setter.
 */
package com.melreza.model;

import com.belvebex.library.json.annotation.JsonName;

import java.util.ArrayList;

public class StatusList extends BaseResponse {
	@JsonName("list")
	private ArrayList<OrderTypeItemBean> list;

	public ArrayList<OrderTypeItemBean> getList() {
		return list;
	}

	public void setList(ArrayList<OrderTypeItemBean> list) {
		this.list = list;
	}

}
