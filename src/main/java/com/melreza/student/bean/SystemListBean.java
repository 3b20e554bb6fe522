/*
 * Wraps an ArrayList of SystemItemBean on top of BasisBean, and the getter returns that list by
 * reference.
 */
package com.melreza.student.bean;

import java.util.ArrayList;

public class SystemListBean extends BasisBean {

	private ArrayList<SystemItemBean> list;

	public ArrayList<SystemItemBean> getList() {
		return list;
	}

	public void setList(ArrayList<SystemItemBean> list) {
		this.list = list;
	}
	
	
}
