/*
 * Wraps a list of ShareMediaItemBean and is Serializable with a fixed serialVersionUID; unlike
 * PayWayListBean it does not extend BasisBean.
 */
package com.melreza.student.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class ShareMediaListBean implements Serializable {

	private static final long serialVersionUID = 5237770559583845523L;

	private ArrayList<ShareMediaItemBean> list;

	public ArrayList<ShareMediaItemBean> getList() {
		return list;
	}

	public void setList(ArrayList<ShareMediaItemBean> list) {
		this.list = list;
	}
}
