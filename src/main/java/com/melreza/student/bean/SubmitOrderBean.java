/*
 * Carries the result of submitting an order: the order number, the teacher and subject, the class
 * address, the number of hours, the unit price, the amount due and the usable account balance. It
 * is Serializable, so the whole result can be put into an Intent or Bundle extra as one object.
 */
package com.melreza.student.bean;

import com.belvebex.library.json.annotation.JsonName;

import java.io.Serializable;

/**
 * 提交订单结果，传给支付页
 */
public class SubmitOrderBean extends BasisBean implements Serializable {

	private static final long serialVersionUID = 1L;

	@JsonName("order_sn")
	private String orderSn; // 订单编号
	@JsonName("user_name")
	private String teacherName; // 老师名字
	@JsonName("subject_name")
	private String subjectName; // 科目名字
	@JsonName("head_url")
	private String headUrl; // 老师头像
	@JsonName("address")
	private String classAddress; // 上课地址
	/**
	 * Stored as a whole-number int, unlike the money fields, which stay strings exactly as
	 * received, so no parsing or rounding happens in this bean.
	 */
	@JsonName("class_hour")
	private int classHour; // 课时数
	@JsonName("price")
	private String price; // 单价
	@JsonName("order_amount")
	private String amount; // 应付金额
	/**
	 * Kept as a string like amount, so comparing the balance with the amount due needs an explicit
	 * parse by the caller.
	 */
	@JsonName("usable_money")
	private String accountAmount; // 账户可用余额

	public String getOrderSn() {
		return orderSn;
	}

	public void setOrderSn(String orderSn) {
		this.orderSn = orderSn;
	}

	public String getTeacherName() {
		return teacherName;
	}

	public void setTeacherName(String teacherName) {
		this.teacherName = teacherName;
	}

	public String getSubjectName() {
		return subjectName;
	}

	public void setSubjectName(String subjectName) {
		this.subjectName = subjectName;
	}

	public String getHeadUrl() {
		return headUrl;
	}

	public void setHeadUrl(String headUrl) {
		this.headUrl = headUrl;
	}

	public String getClassAddress() {
		return classAddress;
	}

	public void setClassAddress(String classAddress) {
		this.classAddress = classAddress;
	}

	public int getClassHour() {
		return classHour;
	}

	public void setClassHour(int classHour) {
		this.classHour = classHour;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public String getAccountAmount() {
		return accountAmount;
	}

	public void setAccountAmount(String accountAmount) {
		this.accountAmount = accountAmount;
	}
}
