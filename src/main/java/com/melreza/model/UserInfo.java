/*
 * A user profile parsed from JSON and Serializable so it can be written whole. Every field is a
 * string, and only the avatar can be changed after parsing. Several field names differ from their
 * keys, so match by key when the server format changes.
 */
package com.melreza.model;

import com.belvebex.library.json.annotation.JsonName;

import java.io.Serializable;

/**
 * 用户信息
 */
public class UserInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * The id is read from user_id.
	 */
	@JsonName("user_id")
	private String id; // 用户ID
	@JsonName("realname")
	private String realName; // 真实姓名
	@JsonName("head_url")
	private String avatar; // 头像
	@JsonName("mobile")
	private String mobile; // 手机号
	/**
	 * sexId and gradeId hold ids, while sexDesc and gradeName hold display text from the server.
	 * Neither is derived from the other here.
	 */
	@JsonName("sex")
	private String sexId; // 性别ID
	@JsonName("sex_desc")
	private String sexDesc; // 性别
	@JsonName("grade_id")
	private String gradeId; // 年级ID
	@JsonName("grade_name")
	private String gradeName; // 年级
	@JsonName("subject_name")
	private String subjectName; // 科目
	@JsonName("city_id")
	private String cityId; // 城市ID
	@JsonName("city_name")
	private String cityName; // 城市
	/**
	 * The address is read from location, not from an address key.
	 */
	@JsonName("location")
	private String address; // 地址
	/**
	 * Price, balance, total hours and teacher count are all strings, so any arithmetic on them
	 * needs parsing first.
	 */
	@JsonName("acceptable_price")
	private String acceptablePrice; // 可接受价格
	@JsonName("balance")
	private String balance; // 余额
	@JsonName("total_time")
	private String totalTime; // 累计课时
	@JsonName("teacher_num")
	private String teacherNumber; // 老师人数

	public String getId() {
		return id;
	}

	public String getRealName() {
		return realName;
	}

	public String getAvatar() {
		return avatar;
	}

	/**
	 * The only setter, letting the avatar address be replaced locally.
	 */
	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public String getMobile() {
		return mobile;
	}

	public String getSexId() {
		return sexId;
	}

	public String getSexDesc() {
		return sexDesc;
	}

	public String getGradeId() {
		return gradeId;
	}

	public String getGradeName() {
		return gradeName;
	}

	public String getSubjectName() {
		return subjectName;
	}

	public String getCityId() {
		return cityId;
	}

	public String getCityName() {
		return cityName;
	}

	public String getAddress() {
		return address;
	}

	public String getAcceptablePrice() {
		return acceptablePrice;
	}

	public String getBalance() {
		return balance;
	}

	public String getTotalTime() {
		return totalTime;
	}

	public String getTeacherNumber() {
		return teacherNumber;
	}
}
