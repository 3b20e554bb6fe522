/*
 * Wraps an ArrayList of ReceivableAccountItemBean on top of BasisBean; the getter hands out the
 * stored list, not a copy.
 */
package com.melreza.student.bean;

import java.util.ArrayList;

public class ReceivableAccountListBean extends BasisBean {
	
    private ArrayList<ReceivableAccountItemBean> list; 

	public ArrayList<ReceivableAccountItemBean> getList() {
		return list;
	}

	public void setList(ArrayList<ReceivableAccountItemBean> list) {
		this.list = list;
	}
}
