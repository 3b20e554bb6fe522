/*
 * Carries a teacher count and a display flag, filled from the JSON keys teacher_num and is_show,
 * with plain accessors.
 */
package com.melreza.student.bean;

import com.belvebex.library.json.annotation.JsonName;

public class GetTeacherCountBean extends BasisBean{
	
	@JsonName("teacher_num")
	private int teacherNum;
	@JsonName("is_show")
	private boolean show;
	
	public int getTeacherNum() {
		return teacherNum;
	}
	public void setTeacherNum(int teacherNum) {
		this.teacherNum = teacherNum;
	}
	public boolean isShow() {
		return show;
	}
	public void setShow(boolean show) {
		this.show = show;
	}
}
