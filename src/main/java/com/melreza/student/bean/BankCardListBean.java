/*
 * Extends BasisBean with a list of BankCardItemBean entries filled from a response's list.
 */
package com.melreza.student.bean;

import java.util.ArrayList;

public class BankCardListBean extends BasisBean {

	private ArrayList<BankCardItemBean> list;

	public ArrayList<BankCardItemBean> getList() {
		return list;
	}

	public void setList(ArrayList<BankCardItemBean> list) {
		this.list = list;
	}

}
