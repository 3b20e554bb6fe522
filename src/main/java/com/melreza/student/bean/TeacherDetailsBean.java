/*
 * Holds a teacher's full profile as parsed from JSON: identity and school data, ratings, price
 * range, distance, share data, and nested lists of time slots, credentials, photos, features,
 * results, past students and taught subjects. Each field takes the key in its @JsonName, and
 * several of those keys differ from the field name. The object is Serializable, so every
 * referenced item bean and TeacherShareInfoBean must also be Serializable for Java serialization
 * of it to succeed. Accessors only return or replace fields; nothing is computed.
 */
package com.melreza.student.bean;

import com.belvebex.library.json.annotation.JsonName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Key-to-field pairs that are easy to miss: is_fav to collect, head_url to image, head_bg to
 * showPhoto, signature to motto, teaching_mode_name to teachWay, specialty to featureList,
 * teacher_results to achievementList, teacher_past to pastList and student_num to studentCount.
 */
public class TeacherDetailsBean extends BasisBean implements Serializable {

	/**
	 * Java serialization compares this value on reading, so changing it makes previously
	 * serialized copies unreadable.
	 */
	private static final long serialVersionUID = -8824731548301072581L;

	// 导师id
	@JsonName(value="teacher_id")
	private String id; 
	
	// 是否收藏
	@JsonName(value="is_fav")
	private boolean collect; 
	
	// 头像
	@JsonName(value="head_url")
	private String image; 
	
    // 评分
	@JsonName(value="avg_score")
	private double score;
	
	// 姓名
	@JsonName(value="show_name")
	private String showName;
	
	// 性别
	@JsonName(value="sex")
	private int sex; 
	
	// 个性签名
	@JsonName(value="signature")
	private String motto; 
	
	// 教龄
	@JsonName(value="seniority")
	private String seniority; 
	
	// 所教科目
	@JsonName(value="subject_name")
	private String subjectName; 
	
	// 授课区域
	@JsonName(value="teaching_area")
	private String teachArea; 
	
	// 上课地址
	@JsonName(value="address")
	private String techAdress; 
	
	// 上课方式
	@JsonName(value="teaching_mode_name")
	private String teachWay; 
	
	// 学历名字
	@JsonName(value="education_name")
	private String educationName; 
	
	// 导师身份
	@JsonName(value="identity_name")
	private String identityName; 
	
	// 学校名字
	@JsonName(value="school_name")
	private String schoolName; 
	
	// 专业名称
	@JsonName(value="professional")
	private String professionalName; 
	 
	// 时间段列表
	@JsonName(value="time_list")
	private ArrayList<TimeItemBean> timeList; 
	
	// 证书列表
	@JsonName(value="credentials_list")
	private ArrayList<TeacherCredentialItemBean> credentialList; 
	
	// 相册列表
	@JsonName(value="photos_list")
	private ArrayList<PhotoItemBean> photoList;
	
	// 导师特点
	@JsonName(value="specialty")
	private ArrayList<FeatureItemBean> featureList;
	
	// 导师辅导成绩
	@JsonName(value="teacher_results")
	private ArrayList<AchievementItemBean> achievementList; 
	
	// 导师辅导的学生过往
	@JsonName(value="teacher_past")
	private ArrayList<PastItemBean> pastList;
	
	// 辅导经历
	@JsonName(value="teacher_description")
	private String description;
	
	// 导师简介
	@JsonName(value="teacher_intro")
	private String intro; 
	
	// 导师授课科目列表
	@JsonName(value="subject_list")
	private ArrayList<TeacherTechSubjectBean> techSubjectList;
	
	// 背景图
	@JsonName(value="head_bg")
	private String showPhoto;
	
	// 已辅导学生数
	@JsonName(value="student_num")
	private String studentCount;
	
	
	// 授课课时
	@JsonName(value="class_hour")
	private String classHour;
	
	// 好评数
	@JsonName(value="good_num")
	private int goodCount;
	
	// 中评数
	@JsonName(value="middle_num")
	private int middleCount;
	
	// 差评数
	@JsonName(value="bad_num")
	private int badCount;
	
	// 好评率
	@JsonName(value="good_rate")
	private int goodRate;
	
	// 距离
	@JsonName(value="distance")
	private String distance;
	
	//地图地址
	@JsonName(value="map_img_url")
	private String mapImage;
	
	//最低价格
	@JsonName(value="min_price")
	private String minPrice;
	
	//最高价格
	@JsonName(value="max_price")
	private String maxPrice;
	
	/**
	 * Bound to share_info. As a nested bean, it is serialized together with this object.
	 */
	@JsonName(value="share_info")
	private TeacherShareInfoBean shareInfo;
	
	/**
	 * Set from is_submit_order; the accessor is isCanSubmitOrder.
	 */
	@JsonName(value="is_submit_order")
	private boolean canSubmitOrder;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	/**
	 * Returns the is_fav value; setCollect only changes this field.
	 */
	public boolean isCollect() {
		return collect;
	}

	public void setCollect(boolean collect) {
		this.collect = collect;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	/**
	 * avg_score is kept as a double, so a value like 4.5 keeps its fraction.
	 */
	public double getScore() {
		return score;
	}

	public void setScore(double score) {
		this.score = score;
	}

	public String getShowName() {
		return showName;
	}

	public void setShowName(String showName) {
		this.showName = showName;
	}

	/**
	 * sex is the raw int from the JSON; this class defines no constants for its values.
	 */
	public int getSex() {
		return sex;
	}

	public void setSex(int sex) {
		this.sex = sex;
	}

	public String getMotto() {
		return motto;
	}

	public void setMotto(String motto) {
		this.motto = motto;
	}

	public String getSeniority() {
		return seniority;
	}

	public void setSeniority(String seniority) {
		this.seniority = seniority;
	}

	public String getSubjectName() {
		return subjectName;
	}

	public void setSubjectName(String subjectName) {
		this.subjectName = subjectName;
	}

	public String getTeachArea() {
		return teachArea;
	}

	public void setTeachArea(String teachArea) {
		this.teachArea = teachArea;
	}

	public String getTechAdress() {
		return techAdress;
	}

	public void setTechAdress(String techAdress) {
		this.techAdress = techAdress;
	}

	public String getTeachWay() {
		return teachWay;
	}

	public void setTeachWay(String teachWay) {
		this.teachWay = teachWay;
	}

	public String getEducationName() {
		return educationName;
	}

	public void setEducationName(String educationName) {
		this.educationName = educationName;
	}

	public String getIdentityName() {
		return identityName;
	}

	public void setIdentityName(String identityName) {
		this.identityName = identityName;
	}

	public String getSchoolName() {
		return schoolName;
	}

	public void setSchoolName(String schoolName) {
		this.schoolName = schoolName;
	}

	public String getProfessionalName() {
		return professionalName;
	}

	public void setProfessionalName(String professionalName) {
		this.professionalName = professionalName;
	}

	/**
	 * Returns the stored list itself, so a caller that adds or removes entries changes this bean's
	 * data; the same holds for every list getter below.
	 */
	public ArrayList<TimeItemBean> getTimeList() {
		return timeList;
	}

	public void setTimeList(ArrayList<TimeItemBean> timeList) {
		this.timeList = timeList;
	}

	public ArrayList<TeacherCredentialItemBean> getCredentialList() {
		return credentialList;
	}

	public void setCredentialList(
			ArrayList<TeacherCredentialItemBean> credentialList) {
		this.credentialList = credentialList;
	}

	public ArrayList<PhotoItemBean> getPhotoList() {
		return photoList;
	}

	public void setPhotoList(ArrayList<PhotoItemBean> photoList) {
		this.photoList = photoList;
	}

	public ArrayList<FeatureItemBean> getFeatureList() {
		return featureList;
	}

	public void setFeatureList(ArrayList<FeatureItemBean> featureList) {
		this.featureList = featureList;
	}

	public ArrayList<AchievementItemBean> getAchievementList() {
		return achievementList;
	}

	public void setAchievementList(
			ArrayList<AchievementItemBean> achievementList) {
		this.achievementList = achievementList;
	}

	public ArrayList<PastItemBean> getPastList() {
		return pastList;
	}

	public void setPastList(ArrayList<PastItemBean> pastList) {
		this.pastList = pastList;
	}

	/**
	 * description comes from teacher_description and intro from teacher_intro; the two are
	 * independent Strings.
	 */
	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getIntro() {
		return intro;
	}

	public void setIntro(String intro) {
		this.intro = intro;
	}

	/**
	 * subject_list yields TeacherTechSubjectBean entries, kept apart from subjectName, which is a
	 * single String from subject_name.
	 */
	public ArrayList<TeacherTechSubjectBean> getTechSubjectList() {
		return techSubjectList;
	}

	public void setTechSubjectList(
			ArrayList<TeacherTechSubjectBean> techSubjectList) {
		this.techSubjectList = techSubjectList;
	}

	/**
	 * head_bg fills showPhoto, which is distinct from image, filled from head_url.
	 */
	public String getShowPhoto() {
		return showPhoto;
	}

	public void setShowPhoto(String showPhoto) {
		this.showPhoto = showPhoto;
	}

	/**
	 * student_num and class_hour arrive as Strings, unlike the int review counts, so numeric use
	 * needs parsing.
	 */
	public String getStudentCount() {
		return studentCount;
	}

	public void setStudentCount(String studentCount) {
		this.studentCount = studentCount;
	}

	public String getClassHour() {
		return classHour;
	}

	public void setClassHour(String classHour) {
		this.classHour = classHour;
	}

	/**
	 * good_num, middle_num and bad_num are separate ints; goodRate is read from good_rate, not
	 * computed from these counts here.
	 */
	public int getGoodCount() {
		return goodCount;
	}

	public void setGoodCount(int goodCount) {
		this.goodCount = goodCount;
	}

	public int getMiddleCount() {
		return middleCount;
	}

	public void setMiddleCount(int middleCount) {
		this.middleCount = middleCount;
	}

	public int getBadCount() {
		return badCount;
	}

	public void setBadCount(int badCount) {
		this.badCount = badCount;
	}

	public int getGoodRate() {
		return goodRate;
	}

	public void setGoodRate(int goodRate) {
		this.goodRate = goodRate;
	}

	public String getDistance() {
		return distance;
	}

	public void setDistance(String distance) {
		this.distance = distance;
	}

	/**
	 * map_img_url fills mapImage, a String kept apart from techAdress, which comes from address.
	 */
	public String getMapImage() {
		return mapImage;
	}

	public void setMapImage(String mapImage) {
		this.mapImage = mapImage;
	}

	/**
	 * Prices are Strings, so compareTo orders them as text: "100".compareTo("90") is negative and
	 * places 100 before 90. Parse them before comparing amounts.
	 */
	public String getMaxPrice() {
		return maxPrice;
	}

	public void setMaxPrice(String maxPrice) {
		this.maxPrice = maxPrice;
	}

	public String getMinPrice() {
		return minPrice;
	}

	public void setMinPrice(String minPrice) {
		this.minPrice = minPrice;
	}

	public TeacherShareInfoBean getShareInfo() {
		return shareInfo;
	}

	public void setShareInfo(TeacherShareInfoBean shareInfo) {
		this.shareInfo = shareInfo;
	}

	public boolean isCanSubmitOrder() {
		return canSubmitOrder;
	}

	public void setCanSubmitOrder(boolean canSubmitOrder) {
		this.canSubmitOrder = canSubmitOrder;
	}
	
	
	
}
