/*
 * A group class returned as a response and Serializable for passing whole. It describes the class
 * and lists its lessons, and it is read-only after parsing.
 */
package com.melreza.model;

import com.belvebex.library.json.annotation.JsonName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 班课
 */
public class SchoolItem extends BaseResponse implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * The id comes from class_id.
	 */
	@JsonName("class_id")
	private String id; // 班课ID
	@JsonName("title")
	private String title; // 名称
	@JsonName("subject_name")
	private String subjectName; // 科目
	@JsonName("grade_name")
	private String gradeName; // 年级
	@JsonName("price")
	private String price; // 单价
	@JsonName("class_hour")
	private String classHour; // 课时
	/**
	 * The capacity is kept as a string, so comparing it with a count needs parsing first.
	 */
	@JsonName("student_max_count")
	private String studentMaxCount; // 人数上限
	@JsonName("address")
	private String address; // 地址
	@JsonName("intro")
	private String intro; // 简介
	/**
	 * The timetable is read from course_list, and getScheduleList returns this list itself, not a
	 * copy.
	 */
	@JsonName("course_list")
	private ArrayList<CourseSchedule> scheduleList; // 课程表

	public String getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public String getSubjectName() {
		return subjectName;
	}

	public String getGradeName() {
		return gradeName;
	}

	public String getPrice() {
		return price;
	}

	public String getClassHour() {
		return classHour;
	}

	public String getStudentMaxCount() {
		return studentMaxCount;
	}

	public String getAddress() {
		return address;
	}

	public String getIntro() {
		return intro;
	}

	public ArrayList<CourseSchedule> getScheduleList() {
		return scheduleList;
	}
}
