/*
 * Holds the user's profile: the id, the names, the avatar, the phone number, sex, location and
 * city, class hours, credit score, teacher count, invite code and whether to show the real name.
 * Only realName, image, location, invitationCode and showRealName have setters, so only these can
 * change after parsing; the rest are read-only. It is Serializable, so the profile can be stored
 * or passed as one object.
 */
package com.melreza.student.bean;

import com.belvebex.library.json.annotation.JsonName;

import java.io.Serializable;

/**
 * 用户资料
 */
public class UserInfoBean implements Serializable {

	private static final long serialVersionUID = 1L;

	@JsonName("user_id")
	private String id; // 用户ID
	@JsonName("realname")
	private String realName; // 真实姓名
	@JsonName("nick_name")
	private String nickName; // 昵称
	@JsonName("head_url")
	private String image; // 头像
	@JsonName("mobile")
	private String mobile; // 手机号
	/**
	 * A plain int, so a value that is never set reads as 0, which matches neither of the two
	 * codes.
	 */
	@JsonName("sex")
	private int sex; // 性别 1男 2女
	@JsonName("location")
	private String location; // 地址
	@JsonName("latitude")
	private double latitude; // 纬度
	@JsonName("longitude")
	private double longitude; // 经度
	@JsonName("city_id")
	private String cityId; // 城市ID
	@JsonName("city_name")
	private String cityName; // 城市
	/**
	 * Bound to total_time and kept as a string to be shown as received, unlike creditScore, which
	 * is an int.
	 */
	@JsonName("total_time")
	private String classHour; // 累计课时
	@JsonName("credit_score")
	private int creditScore; // 信誉分
	@JsonName("teacher_num")
	private String teacherCount; // 老师人数
	@JsonName("invite_code")
	private String invitationCode; // 填写的邀请码
	/**
	 * A primitive boolean, so it is false until it is set.
	 */
	@JsonName("is_show_real_name")
	private boolean showRealName; // 是否显示真实姓名

	public String getId() {
		return id;
	}

	public String getRealName() {
		return realName;
	}

	public void setRealName(String realName) {
		this.realName = realName;
	}

	public String getNickName() {
		return nickName;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public String getMobile() {
		return mobile;
	}

	public int getSex() {
		return sex;
	}

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public String getCityId() {
		return cityId;
	}

	public String getCityName() {
		return cityName;
	}

	public String getClassHour() {
		return classHour;
	}

	public int getCreditScore() {
		return creditScore;
	}

	public String getTeacherCount() {
		return teacherCount;
	}

	public String getInvitationCode() {
		return invitationCode;
	}

	public void setInvitationCode(String invitationCode) {
		this.invitationCode = invitationCode;
	}

	public boolean isShowRealName() {
		return showRealName;
	}

	public void setShowRealName(boolean showRealName) {
		this.showRealName = showRealName;
	}
}
