/*
 * One conversation row: the other party, the last message, its display time and the unread count.
 * Only unReadNum has a setter, so the count can be changed locally while every other value is
 * fixed once parsed.
 */
package com.melreza.student.bean;

import com.belvebex.library.json.annotation.JsonName;

/**
 * 消息会话
 */
public class MessageItemBean {

	/**
	 * The value is chat for person-to-person sessions; any other value names a kind of system
	 * message.
	 */
	@JsonName("msg_type")
	private String msgType; // chat或系统消息类型
	@JsonName("user_id")
	private String sendUserId; // 对方ID
	@JsonName("show_name")
	private String showName; // 对方名字
	@JsonName("head_url")
	private String image; // 头像
	@JsonName("content")
	private String content; // 最后一条消息
	@JsonName("time_desc")
	private String timeDesc; // 时间
	@JsonName("unread_num")
	private int unReadNum; // 未读数

	public String getMsgType() {
		return msgType;
	}

	public String getSendUserId() {
		return sendUserId;
	}

	public String getShowName() {
		return showName;
	}

	public String getImage() {
		return image;
	}

	public String getContent() {
		return content;
	}

	public String getTimeDesc() {
		return timeDesc;
	}

	public int getUnReadNum() {
		return unReadNum;
	}

	public void setUnReadNum(int unReadNum) {
		this.unReadNum = unReadNum;
	}
}
