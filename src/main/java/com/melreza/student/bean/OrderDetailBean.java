/*
 * Gathers one order's full detail from a single response: the order info, its lessons as
 * OrderCourseItemBean entries, its status entries, and the lists of reasons for cancelling or
 * appealing the order. It has only accessors and relies on the JsonName keys to fill each field.
 */
package com.melreza.student.bean;

import com.belvebex.library.json.annotation.JsonName;

import java.util.ArrayList;

public class OrderDetailBean extends BasisBean {

	@JsonName("order_info")
	private OrderInfoBean orderInfo;
	/**
	 * Each lesson entry carries its own status and action flags, so per-lesson state lives here
	 * rather than in orderInfo.
	 */
	@JsonName("order_course_list")
	private ArrayList<OrderCourseItemBean> orderCourseList;
	@JsonName("order_status_list")
	private ArrayList<OrderStatusItemBean> orderStatusList;
	/**
	 * Both reason lists come from keys prefixed student_order_; cancel reasons are held as
	 * CancelFactorItem and appeal reasons as ComplainFactorItemBean.
	 */
	@JsonName("student_order_cancel_reason")
	private ArrayList<CancelFactorItem> orderCancelFactorList;
	@JsonName("student_order_appeal_reason")
	private ArrayList<ComplainFactorItemBean> orderComplainFactorList;

	public OrderInfoBean getOrderInfo() {
		return orderInfo;
	}

	public void setOrderInfo(OrderInfoBean orderInfo) {
		this.orderInfo = orderInfo;
	}

	public ArrayList<OrderCourseItemBean> getOrderCourseList() {
		return orderCourseList;
	}

	public void setOrderCourseList(ArrayList<OrderCourseItemBean> orderCourseList) {
		this.orderCourseList = orderCourseList;
	}

	public ArrayList<OrderStatusItemBean> getOrderStatusList() {
		return orderStatusList;
	}

	public void setOrderStatusList(ArrayList<OrderStatusItemBean> orderStatusList) {
		this.orderStatusList = orderStatusList;
	}
	
	public ArrayList<CancelFactorItem> getOrderCancelFactorList() {
		return orderCancelFactorList;
	}
	
	public void setOrderCancelFactorList(
			ArrayList<CancelFactorItem> orderCancelFactorList) {
		this.orderCancelFactorList = orderCancelFactorList;
	}
	
	public ArrayList<ComplainFactorItemBean> getOrderComplainFactorList() {
		return orderComplainFactorList;
	}
	
	public void setOrderComplainFactorList(
			ArrayList<ComplainFactorItemBean> orderComplainFactorList) {
		this.orderComplainFactorList = orderComplainFactorList;
	}
}
