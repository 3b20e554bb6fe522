/*
 * Wraps an ArrayList of PayWayItemBean on top of BasisBean; the getter returns the list itself.
 */
package com.melreza.student.bean;

import java.util.ArrayList;

public class PayWayListBean extends BasisBean{
	
	private ArrayList<PayWayItemBean> list;

	public ArrayList<PayWayItemBean> getList() {
		return list;
	}

	public void setList(ArrayList<PayWayItemBean> list) {
		this.list = list;
	}
}
