/*
 * Holds a list of DiscountPackItemBean entries read from the JSON "list" key, together with
 * BasisBean's fields, and the list is null until it is set.
 */
package com.melreza.student.bean;

import com.belvebex.library.json.annotation.JsonName;

import java.util.ArrayList;

/**
 * 优惠套餐bean
 */
public class DiscountPackListBean extends BasisBean {

	@JsonName("list")
	private ArrayList<DiscountPackItemBean> list;

	public ArrayList<DiscountPackItemBean> getList() {
		return list;
	}

	public void setList(ArrayList<DiscountPackItemBean> list) {
		this.list = list;
	}

}
