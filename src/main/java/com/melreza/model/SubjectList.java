/*
 * A response listing a teacher's subjects along with the teacher's address. Both getters return
 * the stored values themselves.
 */
package com.melreza.model;

import com.belvebex.library.json.annotation.JsonName;

import java.util.ArrayList;

/**
 * 老师的科目列表
 */
public class SubjectList extends BaseResponse {

	@JsonName("address")
	private String address; // 老师地址
	@JsonName("list")
	private ArrayList<SubjectInfo> list; // 科目列表

	public String getAddress() {
		return address;
	}

	public ArrayList<SubjectInfo> getList() {
		return list;
	}
}
