/*
 * Serializable hour pack with a string id, an int hour count and a double discount.
 */
package com.melreza.student.bean;

import com.belvebex.library.json.annotation.JsonName;

import java.io.Serializable;

/**
 * 优惠课时包
 */
public class DiscountPackItemBean implements Serializable {

	private static final long serialVersionUID = 1L;

	@JsonName("pack_id")
	private String id; // 课时包ID
	@JsonName("class_hour")
	private int classHour; // 课时数
	/**
	 * The scale is tenths: 9 gives 9 / 10 = 0.9 of the price. 0 is a separate no-discount case, so
	 * it must be tested first, since 0 / 10 would give a price of zero.
	 */
	@JsonName("discount")
	private double discount; // 折扣，9为九折，0为不打折

	public String getId() {
		return id;
	}

	public int getClassHour() {
		return classHour;
	}

	public double getDiscount() {
		return discount;
	}
}
