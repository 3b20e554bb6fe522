/*
 * Holds a list of FilterTechTimeItemBean entries as a serializable, cloneable holder that can
 * produce a copy of itself.
 */
package com.melreza.student.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class FilterTechTimeListBean implements Serializable, Cloneable {
	private static final long serialVersionUID = 3928094398267466124L;
	private ArrayList<FilterTechTimeItemBean> mLs;

	public ArrayList<FilterTechTimeItemBean> getmLs() {
		return mLs;
	}

	public void setmLs(ArrayList<FilterTechTimeItemBean> mLs) {
		this.mLs = mLs;
	}

	/**
	 * The copy is shallow because Object.clone copies fields only, so the clone's mLs is the same
	 * ArrayList and changes to its items show in both; if clone ever throws, the trace is printed
	 * and null is returned.
	 */
	public FilterTechTimeListBean copy() {
		FilterTechTimeListBean bean = null;
		try {
			bean = (FilterTechTimeListBean) this.clone();
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
		}

		return bean;
	}

}
