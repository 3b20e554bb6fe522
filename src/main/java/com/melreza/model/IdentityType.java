/*
 * A teacher identity paired with a gender. id and title come from JSON, while sexId and sexTitle
 * are set only through the four-argument constructor.
 */
package com.melreza.model;

import com.belvebex.library.json.annotation.JsonIgnore;
import com.belvebex.library.json.annotation.JsonName;

/**
 * 老师身份(带性别)
 */
public class IdentityType {

	@JsonName("id")
	private String id; // 身份ID
	@JsonName("title")
	private String title; // 身份名称
	@JsonIgnore
	private String sexId; // 性别ID，由GenderOptionList展开
	@JsonIgnore
	private String sexTitle; // 性别

	public IdentityType() {
	}

	public IdentityType(String id, String title, String sexId, String sexTitle) {
		this.id = id;
		this.title = title;
		this.sexId = sexId;
		this.sexTitle = sexTitle;
	}

	public String getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public String getSexId() {
		return sexId;
	}

	// 显示文字
	@Override
	public String toString() {
		// A title of "Tutor" with a sexTitle of "Male" gives "Tutor(Male)". A missing sexTitle
		// prints as "Tutor(null)".
		return title + "(" + sexTitle + ")";
	}

	@Override
	public boolean equals(Object object) {
		if (!(object instanceof IdentityType)) {
			return false;
		}
		IdentityType other = (IdentityType) object;
		// Both id and sexId must be non-null and equal, so the same identity paired with two
		// genders counts as two distinct options.
		return id != null && id.equals(other.id) && sexId != null && sexId.equals(other.sexId);
	}
}
