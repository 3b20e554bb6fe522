/*
 * Holds a list of AreaItemBean entries on top of BasisBean's fields, and the list is null until it
 * is assigned.
 */
package com.melreza.student.bean;

import java.util.ArrayList;

/**
 * 城区列表bean
 */
public class AreaListBean extends BasisBean {
	
	private ArrayList<AreaItemBean> list;

	public ArrayList<AreaItemBean> getList() {
		return list;
	}

	public void setList(ArrayList<AreaItemBean> list) {
		this.list = list;
	}
}
