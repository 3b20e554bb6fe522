/*
 * Describes one teaching mode of a subject: the mode as an int from teaching_mode, its price as a
 * String and its display name. Serializable, with a fixed serialVersionUID.
 */
package com.melreza.student.bean;

import com.belvebex.library.json.annotation.JsonName;

import java.io.Serializable;

/**
 * 科目的上课方式和价格
 */
public class SubjectTechWayBean implements Serializable {
	
	private static final long serialVersionUID = -6693623219602162253L;
	
	/**
	 * Expected values of techModeType. OrderInfoBean reads the same teaching_mode key as a String
	 * instead.
	 */
	public static final int MODE_TEACHER_VISIT = 1; //老师上门
	public static final int MODE_STUDENT_VISIT = 2; //到老师家中
	public static final int MODE_DISCUSS = 3; //再商议
	
	//老师上门，到老师家上课，再商议三种方式
	@JsonName(value="teaching_mode")
	private int techModeType;
	
	@JsonName(value="price")
	private String price;
	
	@JsonName(value="mode_name")
	private String modeName;

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getModeName() {
		return modeName;
	}

	public void setModeName(String modeName) {
		this.modeName = modeName;
	}

	public int getTechModeType() {
		return techModeType;
	}

	public void setTechModeType(int techModeType) {
		this.techModeType = techModeType;
	}
}
