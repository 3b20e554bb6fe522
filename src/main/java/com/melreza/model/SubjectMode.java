/*
 * A teaching mode with its unit price, parsed from JSON. The mode id is read from teaching_mode
 * and kept as a string such as "1", "2" or "3".
 */
package com.melreza.model;

import com.belvebex.library.json.annotation.JsonName;

import java.io.Serializable;

/**
 * 授课方式
 */
public class SubjectMode implements Serializable {

	private static final long serialVersionUID = 1L;

	@JsonName("teaching_mode")
	private String modeId; // 授课方式ID：1老师上门，2学生上门，3协商
	@JsonName("mode_name")
	private String modeName; // 授课方式名称
	@JsonName("price")
	private String price; // 单价

	public String getModeId() {
		return modeId;
	}

	public String getModeName() {
		return modeName;
	}

	public String getPrice() {
		return price;
	}
}
