/*
 * Holds one subject a teacher teaches, by id and name, with the ways of teaching it and their
 * prices; it is read-only and Serializable.
 */
package com.melreza.student.bean;

import com.belvebex.library.json.annotation.JsonName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 老师授课科目及其上课方式
 */
public class TeacherTechSubjectBean implements Serializable {

	private static final long serialVersionUID = 1L;

	@JsonName("subject_id")
	private String subjectId; // 科目ID
	@JsonName("subject_name")
	private String subjectName; // 科目名
	/**
	 * SubjectTechWayBean must stay Serializable too, or serializing this bean throws
	 * NotSerializableException.
	 */
	@JsonName("mode_list")
	private ArrayList<SubjectTechWayBean> list; // 上课方式和价格

	public String getSubjectId() {
		return subjectId;
	}

	public String getSubjectName() {
		return subjectName;
	}

	public ArrayList<SubjectTechWayBean> getList() {
		return list;
	}
}
