/*
 * One scheduled course as listed in ScheduleListBean; all eight values are read-only once parsed.
 */
package com.melreza.student.bean;

import com.belvebex.library.json.annotation.JsonName;

/**
 * 课程
 */
public class CourseItemBean {

	@JsonName("course_id")
	private String courseId; // 课程ID
	/**
	 * orderId is filled from "order_sn", the reverse of ConfirmCourseBean, where orderSn holds
	 * "order_id"; go by the JSON key, not the field name.
	 */
	@JsonName("order_sn")
	private String orderId; // 订单编号
	/**
	 * Parsed from is_confirm_course; a new instance holds false until the parser sets it.
	 */
	@JsonName("is_confirm_course")
	private boolean confirm; // 是否可确认
	@JsonName("user_name")
	private String teacherName; // 老师
	@JsonName("subject_name")
	private String subjectName; // 科目
	@JsonName("class_date")
	private String classDate; // 上课日期
	@JsonName("start_end_time")
	private String classTime; // 上课时间
	/**
	 * The hour count is kept as text, unlike the int classHour in DiscountPackItemBean, so it must
	 * be parsed before any arithmetic.
	 */
	@JsonName("course_hour")
	private String courseHour; // 课时

	public String getCourseId() {
		return courseId;
	}

	public String getOrderId() {
		return orderId;
	}

	public boolean isConfirm() {
		return confirm;
	}

	public String getTeacherName() {
		return teacherName;
	}

	public String getSubjectName() {
		return subjectName;
	}

	public String getClassDate() {
		return classDate;
	}

	public String getClassTime() {
		return classTime;
	}

	public String getCourseHour() {
		return courseHour;
	}
}
