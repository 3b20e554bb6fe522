/*
 * Extends BasisBean with a list of CardItemBean entries, which WithdrawActivity hands to its card
 * adapter.
 */
package com.melreza.student.bean;

import java.util.ArrayList;

public class CardListBean extends BasisBean {

	private ArrayList<CardItemBean> list;

	public ArrayList<CardItemBean> getList() {
		return list;
	}

	public void setList(ArrayList<CardItemBean> list) {
		this.list = list;
	}

}
