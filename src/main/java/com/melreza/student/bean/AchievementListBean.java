/*
 * Holds a list of AchievementItemBean entries plus the fields inherited from BasisBean.
 */
package com.melreza.student.bean;

import java.util.ArrayList;

/**
 * 教学成果
 */
public class AchievementListBean extends BasisBean{

	private ArrayList<AchievementItemBean> list;

	public ArrayList<AchievementItemBean> getList() {
		return list;
	}

	public void setList(ArrayList<AchievementItemBean> list) {
		this.list = list;
	}

}
