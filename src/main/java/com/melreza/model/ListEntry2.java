/*
 * One teacher row in a list, parsed from JSON and read-only. Prices, hours and distance are kept
 * as strings for display.
 */
package com.melreza.model;

import com.belvebex.library.json.annotation.JsonName;

/**
 * 老师列表条目
 */
public class ListEntry2 {

	@JsonName("teacher_id")
	private String teacherId; // 老师ID
	@JsonName("show_name")
	private String teacherName; // 显示名
	@JsonName("head_url")
	private String avatar; // 头像
	/**
	 * A boolean read through getIsHaveClass, unlike isFullClass, which is an int and stays 0 when
	 * not set.
	 */
	@JsonName("is_have_class")
	private boolean isHaveClass; // 是否有班课
	@JsonName("class_hour")
	private String classHour; // 累计课时
	@JsonName("min_price")
	private String minPrice; // 最低价
	@JsonName("max_price")
	private String maxPrice; // 最高价
	@JsonName("org_price")
	private String orgPrice; // 机构价
	@JsonName("seniority_desc")
	private String seniorityDesc; // 教龄
	/**
	 * Kept as a string so that an empty value can signal that no distance is shown.
	 */
	@JsonName("distance")
	private String distance; // 距离，为空时不显示
	@JsonName("is_full_class")
	private int isFullClass; // 是否满班
	/**
	 * Holds the address of the teacher's detail page, read from index_page.
	 */
	@JsonName("index_page")
	private String indexPage; // 老师详情页URL

	public String getTeacherId() {
		return teacherId;
	}

	public String getTeacherName() {
		return teacherName;
	}

	public String getAvatar() {
		return avatar;
	}

	public boolean getIsHaveClass() {
		return isHaveClass;
	}

	public String getClassHour() {
		return classHour;
	}

	public String getMinPrice() {
		return minPrice;
	}

	public String getMaxPrice() {
		return maxPrice;
	}

	public String getOrgPrice() {
		return orgPrice;
	}

	public String getSeniorityDesc() {
		return seniorityDesc;
	}

	public String getDistance() {
		return distance;
	}

	public int getIsFullClass() {
		return isFullClass;
	}

	public String getIndexPage() {
		return indexPage;
	}
}
