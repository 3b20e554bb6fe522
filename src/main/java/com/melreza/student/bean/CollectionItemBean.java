/*
 * Describes one collected teacher, mapping keys such as teacher_id, min_price and avg_score onto
 * fields. It neither extends BasisBean nor implements Serializable, so it cannot be written with
 * Java object serialization on its own.
 */
package com.melreza.student.bean;

import com.belvebex.library.json.annotation.JsonName;

/**
 * 收藏的老师(收藏或删除收藏)
 */
public class CollectionItemBean {

	/**
	 * This is the only field without a JsonName annotation, and it is distinct from teacherId,
	 * which comes from teacher_id.
	 */
	private String id;
	/**
	 * Read as a long from create_time with no conversion in this class, so it keeps the unit used
	 * in the JSON.
	 */
	@JsonName("create_time")
	private long crateTime;
	@JsonName("teacher_id")
	private String teacherId;

	@JsonName("realname")
	private String realName;// 真实姓名
	/**
	 * The price is held as an int while avgScore is a double, so the price is a whole number and
	 * the score keeps its decimals.
	 */
	@JsonName("min_price")
	private int price;// 最小报价
	@JsonName("avg_score")
	private double avgScore;// 评分
	@JsonName("class_hour")
	private int classHour;// 课时数
	/**
	 * Holds the head_url string exactly as received, with no checks applied here.
	 */
	@JsonName("head_url")
	private String headUrl;// 头像
	@JsonName("seniority")
	private int seniory;// 教龄
	@JsonName("identity_name")
	private String identityName;// 身份名称
	@JsonName("subject_name")
	private String techSubjectName;// 科目名称
	@JsonName("show_name")
	private String showName;// 显示名
	@JsonName("signature")
	private String declare;// 签名




	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public long getCrateTime() {
		return crateTime;
	}

	public void setCrateTime(long crateTime) {
		this.crateTime = crateTime;
	}

	public String getTeacherId() {
		return teacherId;
	}

	public void setTeacherId(String teacherId) {
		this.teacherId = teacherId;
	}

	public String getRealName() {
		return realName;
	}

	public void setRealName(String realName) {
		this.realName = realName;
	}

	public int getPrice() {
		return price;
	}

	public void setPrice(int price) {
		this.price = price;
	}

	public double getAvgScore() {
		return avgScore;
	}

	public void setAvgScore(double avgScore) {
		this.avgScore = avgScore;
	}

	public int getClassHour() {
		return classHour;
	}

	public void setClassHour(int classHour) {
		this.classHour = classHour;
	}

	public String getHeadUrl() {
		return headUrl;
	}
	

	public void setHeadUrl(String headUrl) {
		this.headUrl = headUrl;
	}

	public int getSeniory() {
		return seniory;
	}

	public void setSeniory(int seniory) {
		this.seniory = seniory;
	}

	public String getIdentityName() {
		return identityName;
	}

	public void setIdentityName(String identityName) {
		this.identityName = identityName;
	}

	public String getTechSubjectName() {
		return techSubjectName;
	}

	public void setTechSubjectName(String techSubjectName) {
		this.techSubjectName = techSubjectName;
	}

	public String getShowName() {
		return showName;
	}

	public void setShowName(String showName) {
		this.showName = showName;
	}

	public String getDeclare() {
		return declare;
	}

	public void setDeclare(String declare) {
		this.declare = declare;
	}
}
