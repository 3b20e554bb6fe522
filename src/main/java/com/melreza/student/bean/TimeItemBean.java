/*
 * Holds one free slot of a teacher as a weekday and a section of the day, both plain read-only
 * ints.
 */
package com.melreza.student.bean;

import com.belvebex.library.json.annotation.JsonName;

import java.io.Serializable;

/**
 * 老师可上课时间
 */
public class TimeItemBean implements Serializable {

	private static final long serialVersionUID = 1L;

	@JsonName("week")
	private int week; // 星期，1-7
	@JsonName("section")
	private int section; // 时段，1-3

	public int getWeek() {
		return week;
	}

	public int getSection() {
		return section;
	}
}
