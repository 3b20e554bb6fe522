/*
 * A weekly class slot given as a weekday and a section number; both are read-only ints and stay 0
 * until set.
 */
package com.melreza.model;

import com.belvebex.library.json.annotation.JsonName;

/**
 * 上课时段
 */
public class ClassSlot {

	@JsonName("week")
	private int week; // 星期：1-7
	@JsonName("section")
	private int section; // 时段：1-3

	public int getWeek() {
		return week;
	}

	public int getSection() {
		return section;
	}
}
