/*
 * One chat message as parsed from JSON, plus two JsonIgnore fields that only the client sets.
 * Content, type, file, duration, time, display time and self have setters, so code can build or
 * change a message locally. id, userId, showName, image and msgType can only be read. Times are
 * kept as strings, both the raw seconds and the display text.
 */
package com.melreza.student.bean;

import com.belvebex.library.json.annotation.JsonIgnore;
import com.belvebex.library.json.annotation.JsonName;

/**
 * 聊天消息（聊天记录和推送）
 */
public class ChatItemBean {

	@JsonName("id")
	private String id; // 消息ID
	@JsonName("user_id")
	private String userId; // 发送人ID
	@JsonName("user_name")
	private String showName; // 发送人名字
	@JsonName("head_url")
	private String image; // 发送人头像
	@JsonName("content")
	private String content; // 内容
	@JsonName("content_type")
	private String contentType; // text/voice/images
	@JsonName("msg_type")
	private String msgType; // chat或system
	@JsonName("file_url")
	private String fileUrl; // 语音或图片地址
	@JsonName("duration")
	private String duration; // 语音时长
	/**
	 * time is a string of seconds, so any numeric ordering or arithmetic has to parse it first.
	 */
	@JsonName("time")
	private String time; // 发送时间（秒）
	@JsonName("time_desc")
	private String timeDesc; // 显示的时间
	/**
	 * self has a setter as well, so a message built in code can be marked as the user's own
	 * without going through the parser.
	 */
	@JsonName("is_self")
	private boolean self; // 是否自己发的
	/**
	 * status and loading are never read from or written to JSON; each new instance starts at 0 and
	 * false until code sets them.
	 */
	@JsonIgnore
	private int status; // 发送状态
	@JsonIgnore
	private boolean loading; // 图片上传中

	public String getId() {
		return id;
	}

	public String getUserId() {
		return userId;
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

	public void setContent(String content) {
		this.content = content;
	}

	public String getContentType() {
		return contentType;
	}

	public void setContentType(String contentType) {
		this.contentType = contentType;
	}

	public String getMsgType() {
		return msgType;
	}

	public String getFileUrl() {
		return fileUrl;
	}

	public void setFileUrl(String fileUrl) {
		this.fileUrl = fileUrl;
	}

	public String getDuration() {
		return duration;
	}

	public void setDuration(String duration) {
		this.duration = duration;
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

	public boolean isSelf() {
		return self;
	}

	public void setSelf(boolean self) {
		this.self = self;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public boolean isLoading() {
		return loading;
	}

	public void setLoading(boolean loading) {
		this.loading = loading;
	}
}
