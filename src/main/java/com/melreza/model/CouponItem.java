/*
 * A coupon parsed from JSON, with every field read-only. Only the minimum order amount is numeric;
 * the discount amount stays a string.
 */
package com.melreza.model;

import com.belvebex.library.json.annotation.JsonName;

import java.io.Serializable;

/**
 * 优惠券
 */
public class CouponItem implements Serializable {

	private static final long serialVersionUID = 1L;

	@JsonName("id")
	private String id; // 优惠券ID
	@JsonName("title")
	private String title; // 名称
	@JsonName("money")
	private String money; // 优惠金额
	@JsonName("order_price")
	private double orderPrice; // 最低订单金额
	@JsonName("end_date")
	private String endDate; // 截止日期
	/**
	 * 1 marks a usable coupon, while 2 and 3 both mean used or expired. An unset value stays 0,
	 * which falls in neither group.
	 */
	@JsonName("status")
	private int status; // 状态：1可用，2、3已使用/已过期
	@JsonName("status_desc")
	private String statusDesc; // 状态描述

	public String getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public String getMoney() {
		return money;
	}

	public double getOrderPrice() {
		return orderPrice;
	}

	public String getEndDate() {
		return endDate;
	}

	public int getStatus() {
		return status;
	}

	public String getStatusDesc() {
		return statusDesc;
	}
}
