/*
 * Holds a list of FilterAreaItemBean entries in a form that can be serialized and copied.
 */
package com.melreza.student.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 地区筛选
 */
public class FilterAreaListBean extends BasisBean implements Serializable, Cloneable {

	private static final long serialVersionUID = 4777499627287131466L;
	
	private ArrayList<FilterAreaItemBean> list;

	public ArrayList<FilterAreaItemBean> getList() {
		return list;
	}

	public void setList(ArrayList<FilterAreaItemBean> list) {
		this.list = list;
	}
	
	/**
	 * Returns the result of clone() cast to this type. If clone throws CloneNotSupportedException,
	 * the trace is printed and null is returned, so callers must check for null.
	 */
	public FilterAreaListBean copy() {
		FilterAreaListBean temp = null;
		try {
			temp = (FilterAreaListBean) clone();
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
		}
		return temp;
	}
}
