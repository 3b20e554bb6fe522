/*
 * A favourited teacher parsed from JSON. id identifies the favourite record itself while teacherId
 * identifies the teacher, so the two must not be swapped.
 */
package com.melreza.model;

import com.belvebex.library.json.annotation.JsonName;

/**
 * 收藏的老师
 */
public class FavoriteTeacher {

	@JsonName("id")
	private String id; // 收藏ID
	@JsonName("teacher_id")
	private String teacherId; // 老师ID
	/**
	 * The display name is read from show_name and the avatar from head_url.
	 */
	@JsonName("show_name")
	private String name; // 显示名
	@JsonName("head_url")
	private String avatar; // 头像
	@JsonName("subject_name")
	private String subjectName; // 科目
	@JsonName("index_page")
	private String indexPage; // 老师详情页URL

	public String getId() {
		return id;
	}

	public String getTeacherId() {
		return teacherId;
	}

	public String getName() {
		return name;
	}

	public String getAvatar() {
		return avatar;
	}

	public String getSubjectName() {
		return subjectName;
	}

	public String getIndexPage() {
		return indexPage;
	}
}
