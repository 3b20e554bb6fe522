/*
 * Describes one lesson within an order, filled from server JSON through the JsonName keys:
 * identifiers, date and time strings, a numeric status with its text and colour, and flags saying
 * which actions apply. It holds no logic beyond accessors and, unlike the cached beans, does not
 * implement Serializable.
 */
package com.melreza.student.bean;

import com.belvebex.library.json.annotation.JsonName;

public class OrderCourseItemBean {

	/**
	 * id is a String taken from course_id, not from a key named id.
	 */
	@JsonName("course_id")
	private String id;
	@JsonName("order_sn")
	private String orderSn;
	/**
	 * Dates and times stay as the strings the server sends; nothing here parses or checks them, so
	 * any format handling belongs to the code that reads them.
	 */
	@JsonName("class_date")
	private String classDate;
	@JsonName("start_time")
	private String classStartTime;
	@JsonName("end_time")
	private String classEndTime;
	/**
	 * timeInterval comes from start_end_time, a single value kept apart from the separate start
	 * and end fields.
	 */
	@JsonName("start_end_time")
	private String timeInterval;
	@JsonName("cancel_time")
	private String cancelTime;
	@JsonName("edit_time")
	private String editTime;
	@JsonName("create_time")
	private String createTime;
	/**
	 * classStatus is the raw numeric status, while statusDesc and statusColor hold the text and
	 * colour string sent alongside it in their own fields.
	 */
	@JsonName("status")
	private int classStatus;
	@JsonName("date_desc")
	private String dateDesc;
	@JsonName("week_desc")
	private String weekDesc;
	@JsonName("status_desc")
	private String statusDesc;
	@JsonName("is_cancel")
	private boolean cancel;
	/**
	 * The Java names differ from the keys: modify is is_edit_course, confirm is is_confirm_course
	 * and evaluate is is_comment_course.
	 */
	@JsonName("is_edit_course")
	private boolean modify;
	@JsonName("is_confirm_course")
	private boolean confirm;
	@JsonName("is_comment_course")
	private boolean evaluate;
	@JsonName("status_color")
	private String statusColor;
	@JsonName("is_finish")
	private boolean finish;
	/**
	 * course_hour is read into a double, so fractional lesson lengths such as 1.5 hours are kept.
	 */
	@JsonName("course_hour")
	private double classHour;
	
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getOrderSn() {
		return orderSn;
	}
	public void setOrderSn(String orderSn) {
		this.orderSn = orderSn;
	}
	public String getClassDate() {
		return classDate;
	}
	public void setClassDate(String classDate) {
		this.classDate = classDate;
	}
	public String getClassStartTime() {
		return classStartTime;
	}
	public void setClassStartTime(String classStartTime) {
		this.classStartTime = classStartTime;
	}
	public String getClassEndTime() {
		return classEndTime;
	}
	public void setClassEndTime(String classEndTime) {
		this.classEndTime = classEndTime;
	}
	public String getCancelTime() {
		return cancelTime;
	}
	public void setCancelTime(String cancelTime) {
		this.cancelTime = cancelTime;
	}
	public String getEditTime() {
		return editTime;
	}
	public void setEditTime(String editTime) {
		this.editTime = editTime;
	}
	public String getCreateTime() {
		return createTime;
	}
	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
	public int getClassStatus() {
		return classStatus;
	}
	public void setClassStatus(int classStatus) {
		this.classStatus = classStatus;
	}
	public String getDateDesc() {
		return dateDesc;
	}
	public void setDateDesc(String dateDesc) {
		this.dateDesc = dateDesc;
	}
	public String getWeekDesc() {
		return weekDesc;
	}
	public void setWeekDesc(String weekDesc) {
		this.weekDesc = weekDesc;
	}
	public String getTimeInterval() {
		return timeInterval;
	}
	public void setTimeInterval(String timeInterval) {
		this.timeInterval = timeInterval;
	}
	public String getStatusDesc() {
		return statusDesc;
	}
	public void setStatusDesc(String statusDesc) {
		this.statusDesc = statusDesc;
	}
	public boolean isCancel() {
		return cancel;
	}
	public void setCancel(boolean cancel) {
		this.cancel = cancel;
	}
	public boolean isModify() {
		return modify;
	}
	public void setModify(boolean modify) {
		this.modify = modify;
	}
	public boolean isConfirm() {
		return confirm;
	}
	public void setConfirm(boolean confirm) {
		this.confirm = confirm;
	}
	public boolean isEvaluate() {
		return evaluate;
	}
	public void setEvaluate(boolean evaluate) {
		this.evaluate = evaluate;
	}
	public String getStatusColor() {
		return statusColor;
	}
	public void setStatusColor(String statusColor) {
		this.statusColor = statusColor;
	}
	public boolean isFinish() {
		return finish;
	}
	public void setFinish(boolean finish) {
		this.finish = finish;
	}
	public double getClassHour() {
		return classHour;
	}
	public void setClassHour(double classHour) {
		this.classHour = classHour;
	}
}
