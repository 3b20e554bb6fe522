/*
 * A selectable reason for cancelling or complaining, with an id, its text and a flag.
 */
package com.melreza.model;

import com.belvebex.library.json.annotation.JsonName;

import java.io.Serializable;

/**
 * 取消/申诉理由
 */
public class CancelReason implements Serializable {

	private static final long serialVersionUID = 1L;

	@JsonName("id")
	private String id; // 理由ID
	@JsonName("title")
	private String title; // 理由
	/**
	 * From the is_input key; true means this reason asks for a written note.
	 */
	@JsonName("is_input")
	private boolean inputReason; // 是否需要填写说明

	public String getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public boolean isInputReason() {
		return inputReason;
	}
}
