/*
 * A teaching-years filter built in code through setters. Each bound can be -1 for no limit; for
 * example, min -1 with max 5 means up to five years.
 */
package com.melreza.student.bean;

/**
 * 教龄筛选
 */
public class FilterSenioryItemBean extends BaseSelectItemBean {

	private static final long serialVersionUID = 1L;

	private int minYear; // 最低教龄，-1为不限
	private int maxYear; // 最高教龄，-1为不限

	public int getMinYear() {
		return minYear;
	}

	public void setMinYear(int minYear) {
		this.minYear = minYear;
	}

	public int getMaxYear() {
		return maxYear;
	}

	public void setMaxYear(int maxYear) {
		this.maxYear = maxYear;
	}
}
