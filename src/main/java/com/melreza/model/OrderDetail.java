/*
 * Serializable response model for one order: the 'order_info' OrderItem and the ScheduleItemBean
 * courses from 'order_course_list'. CancelableOrderDetail extends it and adds cancel reasons on
 * top of these same bound fields.
 */
package com.melreza.model;

import com.belvebex.library.json.annotation.JsonName;

import java.io.Serializable;
import java.util.ArrayList;

public class OrderDetail extends BaseResponse implements Serializable
{
	private static final long serialVersionUID = -9064414189444560613L;

	@JsonName("order_info")
	private OrderItem orderInfo; // 订单信息
	@JsonName("order_course_list")
	private ArrayList<ScheduleItemBean> courseList; // 课程列表

	public OrderItem getOrderInfo()
	{
		return orderInfo;
	}

	public void setOrderInfo(OrderItem orderInfo)
	{
		this.orderInfo = orderInfo;
	}

	public ArrayList<ScheduleItemBean> getCourseList()
	{
		return courseList;
	}

	public void setCourseList(ArrayList<ScheduleItemBean> courseList)
	{
		this.courseList = courseList;
	}
}
