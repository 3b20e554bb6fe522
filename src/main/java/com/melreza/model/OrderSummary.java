/*
 * Response model with an order's id, a comment flag and its money amount; the amount stays the
 * server's string, so any formatting or arithmetic is left to callers.
 */
package com.melreza.model;

import com.belvebex.library.json.annotation.JsonName;

/**
 * 订单简要信息 
 * 
 */
public class OrderSummary extends BaseResponse
{

	@JsonName("order_id")
	private String orderId; // 订单ID
	@JsonName("is_comment")
	private boolean isComment; // 是否已评论
	@JsonName("course_money")
	private String money; // 课程金额

	public String getOrderId()
	{
		return orderId;
	}

	public void setOrderId(String orderId)
	{
		this.orderId = orderId;
	}

	public boolean isComment()
	{
		return isComment;
	}

	public void setIsComment(boolean isComment)
	{
		this.isComment = isComment;
	}

	public String getMoney()
	{
		return money;
	}

	public void setMoney(String money)
	{
		this.money = money;
	}
	
}
