/*
 * A sex filter set in code; a new instance holds 0, which already means unrestricted.
 */
package com.melreza.student.bean;

/**
 * 性别筛选
 */
public class FilterSexItemBean extends BaseSelectItemBean {

	private static final long serialVersionUID = 1L;

	private int sex; // 0不限 1男 2女

	public int getSex() {
		return sex;
	}

	public void setSex(int sex) {
		this.sex = sex;
	}
}
