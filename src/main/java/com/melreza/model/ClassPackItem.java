/*
 * Holds one class-hour package parsed from JSON, plus a local-only flag that marks the custom "no
 * package" choice. Every other field except title is read-only once parsed, and title can be
 * replaced through setTitle.
 */
package com.melreza.model;

import com.belvebex.library.json.annotation.JsonIgnore;
import com.belvebex.library.json.annotation.JsonName;

import java.io.Serializable;

/**
 * 课时包
 */
public class ClassPackItem implements Serializable {

	private static final long serialVersionUID = 1L;

	@JsonName("pack_id")
	private String packId; // 课时包ID
	@JsonName("title")
	private String title; // 名称
	@JsonName("class_hour")
	private String classHour; // 课时
	@JsonName("discount")
	private String discount; // 折扣(十分制，0为不打折)
	@JsonName("discount_desc")
	private String discountDesc; // 折扣描述
	/**
	 * Excluded from JSON, so it stays false until setIsNone is called. A true value makes this
	 * item stand for not using any package.
	 */
	@JsonIgnore
	private boolean isNone; // 自定义课时包(不用课时包)，仅本地使用

	public String getPackId() {
		return packId;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getClassHour() {
		return classHour;
	}

	public String getDiscount() {
		return discount;
	}

	public String getDiscountDesc() {
		return discountDesc;
	}

	public boolean isNone() {
		return isNone;
	}

	public void setIsNone(boolean isNone) {
		this.isNone = isNone;
	}
}
