/*
 * Holds a list of ChatItemBean entries on top of BasisBean's fields.
 */
package com.melreza.student.bean;

import java.util.ArrayList;

public class ChatListBean extends BasisBean{

	/**
	 * Starts as an empty list, so getList returns null only after setList(null).
	 */
	private ArrayList<ChatItemBean> list = new ArrayList<ChatItemBean>();

	public ArrayList<ChatItemBean> getList() {
		return list;
	}

	public void setList(ArrayList<ChatItemBean> list) {
		this.list = list;
	}
}
