/*
 * Holds a list of FilterIdentityTypeItemBean entries from the JSON "list" key, and implements
 * Serializable and Cloneable so the list can be stored and copied.
 */
package com.melreza.student.bean;

import com.belvebex.library.json.annotation.JsonName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 老师类型筛选
 */
public class FilterIdentityTypeListBean extends BasisBean implements Serializable, Cloneable {

	private static final long serialVersionUID = -6064910016968779256L;
	
	@JsonName("list")
	private ArrayList<FilterIdentityTypeItemBean> list;

	public ArrayList<FilterIdentityTypeItemBean> getList() {
		return list;
	}

	public void setList(ArrayList<FilterIdentityTypeItemBean> list) {
		this.list = list;
	}
	
	/**
	 * Casts the result of clone() to this type, and on CloneNotSupportedException prints the trace
	 * and returns null, so callers should check the result for null.
	 */
	public FilterIdentityTypeListBean copy() {
		FilterIdentityTypeListBean temp = null;
		try {
			temp = (FilterIdentityTypeListBean) clone();
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
		}
		return temp;
	}
}
