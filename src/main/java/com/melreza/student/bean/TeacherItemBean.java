/*
 * Holds one teacher entry for lists: an id, an avatar, a name, a subject, a seniority text that is
 * ready to show, and a map position, all read-only through getters.
 */
package com.melreza.student.bean;

import com.belvebex.library.json.annotation.JsonName;

/**
 * 老师
 */
public class TeacherItemBean {

	@JsonName("teacher_id")
	private String id; // 老师ID
	@JsonName("head_url")
	private String image; // 头像
	@JsonName("show_name")
	private String showName; // 姓名
	@JsonName("subject_name")
	private String subjectName; // 所教科目
	@JsonName("seniority_desc")
	private String seniority; // 教龄，如“12年”
	/**
	 * Coordinates are primitive doubles, so a value that is never set reads as 0.0 rather than
	 * null.
	 */
	@JsonName("latitude")
	private double latitude; // 纬度
	@JsonName("longitude")
	private double longitude; // 经度

	public String getId() {
		return id;
	}

	public String getImage() {
		return image;
	}

	public String getShowName() {
		return showName;
	}

	public String getSubjectName() {
		return subjectName;
	}

	public String getSeniority() {
		return seniority;
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}
}
