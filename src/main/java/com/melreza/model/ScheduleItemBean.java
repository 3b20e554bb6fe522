/*
 * One row in a course schedule, parsed from JSON. A row is either a date header, when dataType is
 * time and title holds the heading, or a course with its date, time, teacher, place, status and
 * action flags. All fields are read-only, and several names differ from their keys, such as
 * orderId from order_sn and timeScope from start_end_time.
 */
package com.melreza.model;

import com.belvebex.library.json.annotation.JsonName;

import java.io.Serializable;

/**
 * 课程(data_type为time时是日期标题行)
 */
public class ScheduleItemBean implements Serializable {

	private static final long serialVersionUID = 1L;

	@JsonName("course_id")
	private String courseId; // 课程ID
	@JsonName("order_sn")
	private String orderId; // 订单号
	/**
	 * Compare this value with "time" to tell a header row from a course row before reading any
	 * course fields.
	 */
	@JsonName("data_type")
	private String dataType; // 条目类型：time为日期标题
	@JsonName("title")
	private String title; // 日期标题
	/**
	 * classDate, dateMonth and dateDay are separate server strings, so the month and day are never
	 * cut out of classDate here.
	 */
	@JsonName("class_date")
	private String classDate; // 上课日期
	@JsonName("date_m")
	private String dateMonth; // 月份
	@JsonName("date_d")
	private String dateDay; // 天数
	@JsonName("week_desc")
	private String weekDesc; // 星期描述
	@JsonName("time_desc")
	private String timeDesc; // 时间描述
	@JsonName("start_time")
	private String startTime; // 开始时间
	@JsonName("end_time")
	private String endTime; // 结束时间
	@JsonName("start_end_time")
	private String timeScope; // 时间范围
	/**
	 * Unlike the other values, the hour count is a double, for example 1.5 for one and a half
	 * hours. It stays 0.0 when not set.
	 */
	@JsonName("course_hour")
	private double courseHour; // 课时
	@JsonName("status_desc")
	private String statusDesc; // 状态描述
	@JsonName("status_color")
	private String statusColor; // 状态颜色
	/**
	 * The teacher's user id, name, avatar and mobile are copied per row, so every course row
	 * carries its own teacher data.
	 */
	@JsonName("user_id")
	private String userId; // 老师用户ID
	@JsonName("user_name")
	private String userName; // 老师姓名
	@JsonName("head_url")
	private String avatar; // 头像
	@JsonName("mobile")
	private String mobile; // 手机号，为空时不能拨打
	@JsonName("subject_name")
	private String subjectName; // 科目
	@JsonName("teaching_mode_desc")
	private String teachModeDesc; // 授课方式
	@JsonName("address")
	private String address; // 授课地址
	/**
	 * The three flags come from is_cancel, is_edit_course and is_confirm_course, and they are
	 * false unless set. A course therefore allows no action by default.
	 */
	@JsonName("is_cancel")
	private boolean canCancel; // 可取消
	@JsonName("is_edit_course")
	private boolean canEdit; // 可调课
	@JsonName("is_confirm_course")
	private boolean canConfirm; // 可确认

	public String getCourseId() {
		return courseId;
	}

	public String getOrderId() {
		return orderId;
	}

	public String getDataType() {
		return dataType;
	}

	public String getTitle() {
		return title;
	}

	public String getClassDate() {
		return classDate;
	}

	public String getDateMonth() {
		return dateMonth;
	}

	public String getDateDay() {
		return dateDay;
	}

	public String getWeekDesc() {
		return weekDesc;
	}

	public String getTimeDesc() {
		return timeDesc;
	}

	public String getStartTime() {
		return startTime;
	}

	public String getEndTime() {
		return endTime;
	}

	public String getTimeScope() {
		return timeScope;
	}

	public double getCourseHour() {
		return courseHour;
	}

	public String getStatusDesc() {
		return statusDesc;
	}

	public String getStatusColor() {
		return statusColor;
	}

	public String getUserId() {
		return userId;
	}

	public String getUserName() {
		return userName;
	}

	public String getAvatar() {
		return avatar;
	}

	public String getMobile() {
		return mobile;
	}

	public String getSubjectName() {
		return subjectName;
	}

	public String getTeachModeDesc() {
		return teachModeDesc;
	}

	public String getAddress() {
		return address;
	}

	public boolean isCanCancel() {
		return canCancel;
	}

	public boolean isCanEdit() {
		return canEdit;
	}

	public boolean isCanConfirm() {
		return canConfirm;
	}
}
