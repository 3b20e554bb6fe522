/*
 * Serializable pair of a first letter and the number of cities under it, read from the "letter"
 * and "count" keys; count is an int starting at 0.
 */
package com.melreza.student.bean;

import com.belvebex.library.json.annotation.JsonName;

import java.io.Serializable;

/**
 * 城市首字母及该字母下的城市数
 */
public class CityLetterCountItemBean implements Serializable {

	private static final long serialVersionUID = 1L;

	@JsonName("letter")
	private String letter; // 首字母
	@JsonName("count")
	private int count; // 城市数

	public String getLetter() {
		return letter;
	}

	public int getCount() {
		return count;
	}
}
