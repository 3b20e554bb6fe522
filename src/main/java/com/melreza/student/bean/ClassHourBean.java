/*
 * Has no JSON annotations, so instances are filled in code through the setters. Callers must check
 * for the -1 sentinel before treating classHour as a number of hours.
 */
package com.melreza.student.bean;

import java.io.Serializable;

/**
 * 评价时选择的课时
 */
public class ClassHourBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private String title; // 显示文字
	private int classHour; // 课时数，-1为10小时以上

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public int getClassHour() {
		return classHour;
	}

	public void setClassHour(int classHour) {
		this.classHour = classHour;
	}
}
