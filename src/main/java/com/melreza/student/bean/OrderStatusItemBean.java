/*
 * One status change of an order: a status text and a time text, both display strings as sent by
 * the server.
 */
package com.melreza.student.bean;

import com.belvebex.library.json.annotation.JsonName;

/**
 * 订单状态记录
 */
public class OrderStatusItemBean {

	@JsonName("status_desc")
	private String statusDesc; // 状态
	@JsonName("time_desc")
	private String timeDesc; // 时间

	public String getStatusDesc() {
		return statusDesc;
	}

	public String getTimeDesc() {
		return timeDesc;
	}
}
