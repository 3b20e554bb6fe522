/*
 * Adds to BaseSelectItemBean the weekday of a time filter entry.
 */
package com.melreza.student.bean;

/**
 * 时间筛选
 */
public class FilterTechTimeItemBean extends BaseSelectItemBean {

	private static final long serialVersionUID = -508638502712427300L;

	/**
	 * Days run from MON = 1 to SUN = 7, while java.util.Calendar uses SUNDAY = 1 and MONDAY = 2,
	 * so Calendar values need converting first.
	 */
	public static final int MON = 1;
	public static final int TUES = 2;
	public static final int WED = 3;
	public static final int THURS = 4;
	public static final int FRI = 5;
	public static final int SAT = 6;
	public static final int SUN = 7;

	private int dayOfWeek = MON;

	public int getDayOfWeek() {
		return dayOfWeek;
	}

	public void setDayOfWeek(int dayOfWeek) {
		this.dayOfWeek = dayOfWeek;
	}
}
