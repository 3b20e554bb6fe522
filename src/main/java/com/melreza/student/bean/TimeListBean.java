/*
 * Response bean that carries a list of time items on top of BasisBean's fields.
 */
package com.melreza.student.bean;

import java.util.ArrayList;

/**
 * 时间列表
 * 
 */
public class TimeListBean extends BasisBean {

	private ArrayList<TimeItemBean> list;

	public ArrayList<TimeItemBean> getList() {
		return list;
	}

	public void setList(ArrayList<TimeItemBean> list) {
		this.list = list;
	}

}
