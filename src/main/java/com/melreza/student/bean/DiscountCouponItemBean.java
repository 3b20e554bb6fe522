/*
 * Serializable coupon. The JSON id, title and money keys fill codeID, name and discountAmount, and
 * the amount stays a string that must be parsed before any arithmetic.
 */
package com.melreza.student.bean;

import com.belvebex.library.json.annotation.JsonName;

import java.io.Serializable;

/**
 * 优惠券
 */
public class DiscountCouponItemBean implements Serializable {

	private static final long serialVersionUID = 1L;

	@JsonName("id")
	private String codeID; // 优惠券ID
	@JsonName("title")
	private String name; // 名称
	@JsonName("money")
	private String discountAmount; // 优惠金额

	public String getCodeID() {
		return codeID;
	}

	public String getName() {
		return name;
	}

	public String getDiscountAmount() {
		return discountAmount;
	}
}
