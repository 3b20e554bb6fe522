/*
 * Wraps a list of FilterTechWayItemBean entries as a serializable, cloneable holder with a copy
 * helper built on Object.clone.
 */
package com.melreza.student.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 授课方式
 */
public class FilterTechWayListBean implements Serializable, Cloneable {
	private static final long serialVersionUID = -5601147892382715799L;
	private ArrayList<FilterTechWayItemBean> mLs;

	public ArrayList<FilterTechWayItemBean> getmLs() {
		return mLs;
	}

	public void setmLs(ArrayList<FilterTechWayItemBean> mLs) {
		this.mLs = mLs;
	}

	/**
	 * Object.clone copies only the field, so the returned bean shares the same mLs ArrayList with
	 * this one; on CloneNotSupportedException the trace is printed and null comes back.
	 */
	public FilterTechWayListBean copy() {
		FilterTechWayListBean bean = null;
		try {
			bean = (FilterTechWayListBean) this.clone();
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
		}

		return bean;
	}

}
