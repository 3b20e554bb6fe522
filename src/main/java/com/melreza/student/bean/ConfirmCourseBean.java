/*
 * Payload returned after confirming a course. Note that the field named orderSn is filled from the
 * "order_id" key, and the fee stays a string.
 */
package com.melreza.student.bean;

import com.belvebex.library.json.annotation.JsonName;

/**
 * 确认课程结果
 */
public class ConfirmCourseBean extends BasisBean {

	@JsonName("order_id")
	private String orderSn; // 订单编号
	@JsonName("course_money")
	private String money; // 老师收到的课酬
	@JsonName("is_comment")
	private boolean comment; // 是否需要评价

	public String getOrderSn() {
		return orderSn;
	}

	public String getMoney() {
		return money;
	}

	public boolean isComment() {
		return comment;
	}
}
