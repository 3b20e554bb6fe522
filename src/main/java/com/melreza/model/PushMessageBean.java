/*
 * The extra fields of a pushed message, parsed from JSON and then turned into one of three local
 * items for the conversation list, the chat screen or the system message list. Each conversion
 * builds a new object and copies only the fields that item needs. msgType separates chat pushes
 * from system message categories.
 */
package com.melreza.model;

import com.belvebex.library.json.annotation.JsonName;

/**
 * 推送消息(极光自定义消息的附加字段)
 */
public class PushMessageBean {

	@JsonName("msg_type")
	private String msgType; // 消息类型：chat为聊天，其他为系统消息分类
	@JsonName("user_id")
	private String userId; // 发送人ID
	@JsonName("show_name")
	private String userName; // 发送人
	@JsonName("head_url")
	private String avatar; // 头像
	@JsonName("id")
	private String id; // 消息ID
	@JsonName("title")
	private String title; // 标题
	@JsonName("content")
	private String content; // 内容
	@JsonName("content_type")
	private String contentType; // 内容类型
	@JsonName("time_desc")
	private String timeDesc; // 时间
	@JsonName("order_id")
	private String orderId; // 订单号
	@JsonName("course_id")
	private String courseId; // 课程ID
	@JsonName("url")
	private String url; // 网址

	public String getMsgType() {
		return msgType;
	}

	public String getUserId() {
		return userId;
	}

	public String getUserName() {
		return userName;
	}

	public String getContent() {
		return content;
	}

	// 对话列表条目
	public Conversation toConversationItemBean() {
		// msgType becomes the conversation type and timeDesc becomes the date text. The id, title
		// and the order, course and URL fields are not copied.
		Conversation conversation = new Conversation();
		conversation.setConversationType(msgType);
		conversation.setFromUserId(userId);
		conversation.setFromUserName(userName);
		conversation.setAvatar(avatar);
		conversation.setContent(content);
		conversation.setDateDesc(timeDesc);
		return conversation;
	}

	// 聊天消息
	public ListEntry toMessageConversationItemBean() {
		ListEntry entry = new ListEntry();
		entry.setId(id);
		entry.setUserId(userId);
		entry.setUserName(userName);
		entry.setAvatar(avatar);
		entry.setContent(content);
		entry.setContentType(contentType);
		// Always false, because a pushed message comes from userId rather than from the current
		// user.
		entry.setIsSelf(false);
		return entry;
	}

	// 系统消息
	public CategoryItem toSystemConversationItemBean() {
		// No sender fields are copied; only the message text, its type and time, and the order,
		// course and URL links reach the system item.
		CategoryItem item = new CategoryItem();
		item.setId(id);
		item.setTitle(title);
		item.setContent(content);
		item.setTimeDesc(timeDesc);
		item.setContentType(contentType);
		item.setOrderId(orderId);
		item.setCourseId(courseId);
		item.setUrl(url);
		return item;
	}
}
