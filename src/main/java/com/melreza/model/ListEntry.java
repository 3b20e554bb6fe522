/*
 * A chat message that can be parsed from JSON or assembled through setters, as PushMessageBean
 * does for pushed messages. The sender id and name can be set, but they have no getters here.
 */
package com.melreza.model;

import com.belvebex.library.json.annotation.JsonName;

import java.io.Serializable;

/**
 * 聊天消息
 */
public class ListEntry implements Serializable {

	private static final long serialVersionUID = 1L;

	@JsonName("id")
	private String id; // 消息ID
	@JsonName("user_id")
	private String userId; // 发送人ID
	@JsonName("user_name")
	private String userName; // 发送人
	@JsonName("head_url")
	private String avatar; // 头像
	@JsonName("content")
	private String content; // 内容
	@JsonName("content_type")
	private String contentType; // 内容类型：text
	/**
	 * Read from is_self; true marks a message sent by the current user. Messages built from a push
	 * always set it to false.
	 */
	@JsonName("is_self")
	private boolean isSelf; // 是否自己发送

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getContentType() {
		return contentType;
	}

	public void setContentType(String contentType) {
		this.contentType = contentType;
	}

	public boolean isSelf() {
		return isSelf;
	}

	public void setIsSelf(boolean isSelf) {
		this.isSelf = isSelf;
	}
}
