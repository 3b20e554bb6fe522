/*
 * Holds one credit entry as display strings. The grade comes in judgeDesc as text rather than a
 * numeric code, so the rating exists only as that text.
 */
package com.melreza.student.bean;

import com.belvebex.library.json.annotation.JsonName;

/**
 * 评价
 */
public class CreditItemBean {

	@JsonName("user_name")
	private String userName; // 评价人
	@JsonName("judge_desc")
	private String judgeDesc; // 好评/中评/差评
	@JsonName("content")
	private String content; // 评价内容
	@JsonName("time_desc")
	private String timeDesc; // 时间

	public String getUserName() {
		return userName;
	}

	public String getJudgeDesc() {
		return judgeDesc;
	}

	public String getContent() {
		return content;
	}

	public String getTimeDesc() {
		return timeDesc;
	}
}
