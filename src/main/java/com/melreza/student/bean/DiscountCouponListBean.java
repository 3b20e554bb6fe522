/*
 * A paged coupon payload: "list" parses into DiscountCouponItemBean elements and "page_info" into
 * the shared PageInfoBean.
 */
package com.melreza.student.bean;

import com.belvebex.library.json.annotation.JsonName;

import java.util.ArrayList;

/**
 * 优惠券列表
 */
public class DiscountCouponListBean extends BasisBean {

	@JsonName("list")
	private ArrayList<DiscountCouponItemBean> list; // 优惠券
	@JsonName("page_info")
	private PageInfoBean pageInfo; // 分页信息

	public ArrayList<DiscountCouponItemBean> getList() {
		return list;
	}

	public PageInfoBean getPageInfo() {
		return pageInfo;
	}
}
