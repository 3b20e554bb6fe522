/*
 * A system message read from eight keys; each field also has a setter, so the object can be filled
 * in code as well as from JSON.
 */
package com.melreza.model;

import com.belvebex.library.json.annotation.JsonName;

import java.io.Serializable;

/**
 * 系统消息
 */
public class CategoryItem implements Serializable {

	private static final long serialVersionUID = 1L;

	@JsonName("id")
	private String id; // 消息ID
	@JsonName("title")
	private String title; // 标题
	@JsonName("content")
	private String content; // 内容(HTML)
	/**
	 * A display string rather than a timestamp, and nothing here parses it.
	 */
	@JsonName("time_desc")
	private String timeDesc; // 时间
	@JsonName("content_type")
	private String contentType; // 类型：order、course、account、message
	@JsonName("order_id")
	private String orderId; // 订单号
	/**
	 * courseId is a string, so both "" and "0" mean no course and must be checked as text.
	 */
	@JsonName("course_id")
	private String courseId; // 课程ID，空或0为无
	/**
	 * Kept as sent, with no checking here.
	 */
	@JsonName("url")
	private String url; // 网址

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getTimeDesc() {
		return timeDesc;
	}

	public void setTimeDesc(String timeDesc) {
		this.timeDesc = timeDesc;
	}

	public String getContentType() {
		return contentType;
	}

	public void setContentType(String contentType) {
		this.contentType = contentType;
	}

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public String getCourseId() {
		return courseId;
	}

	public void setCourseId(String courseId) {
		this.courseId = courseId;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
