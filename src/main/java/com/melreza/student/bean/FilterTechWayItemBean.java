/*
 * A teaching-way filter set in code; a new instance holds 0, which is none of the codes 1 to 3.
 */
package com.melreza.student.bean;

/**
 * 上课方式筛选
 */
public class FilterTechWayItemBean extends BaseSelectItemBean {

	private static final long serialVersionUID = 1L;

	private int way; // 1老师上门 2学生上门 3再商议

	public int getWay() {
		return way;
	}

	public void setWay(int way) {
		this.way = way;
	}
}
