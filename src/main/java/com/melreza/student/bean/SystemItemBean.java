/*
 * Holds one system message as received: its id, the sender's name and avatar, the text, a message
 * type, the raw time, a ready-made display time, and the number of a related order.
 */
package com.melreza.student.bean;

import com.belvebex.library.json.annotation.JsonName;

/**
 * 系统消息
 */
public class SystemItemBean {

	@JsonName("id")
	private String id; // 消息ID
	@JsonName("show_name")
	private String showName; // 发送人
	@JsonName("head_url")
	private String image; // 头像
	@JsonName("content")
	private String content; // 内容
	@JsonName("msg_type")
	private String msgType; // 消息类型
	/**
	 * Raw seconds kept as a string; timeDesc beside it is the text meant for display, so lists
	 * need not format this value themselves.
	 */
	@JsonName("time")
	private String time; // 时间（秒）
	@JsonName("time_desc")
	private String timeDesc; // 显示的时间
	/**
	 * Filled from the order_id key; only a getter is exposed, so no code outside the parser can
	 * change it.
	 */
	@JsonName("order_id")
	private String orderSn; // 相关订单编号

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getShowName() {
		return showName;
	}

	public void setShowName(String showName) {
		this.showName = showName;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getMsgType() {
		return msgType;
	}

	public void setMsgType(String msgType) {
		this.msgType = msgType;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getTimeDesc() {
		return timeDesc;
	}

	public void setTimeDesc(String timeDesc) {
		this.timeDesc = timeDesc;
	}

	public String getOrderSn() {
		return orderSn;
	}
}
