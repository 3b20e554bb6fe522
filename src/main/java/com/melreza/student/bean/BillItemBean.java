/*
 * Holds one bill entry as the server formats it. All four values stay strings, so the signed money
 * value is text and no arithmetic is done here.
 */
package com.melreza.student.bean;

import com.belvebex.library.json.annotation.JsonName;

/**
 * 账单明细
 */
public class BillItemBean {

	@JsonName("from_desc")
	private String fromDesc; // 来源
	@JsonName("content")
	private String content; // 内容
	@JsonName("time_desc")
	private String timeDesc; // 时间
	@JsonName("money")
	private String money; // 金额（带正负号）

	public String getFromDesc() {
		return fromDesc;
	}

	public String getContent() {
		return content;
	}

	public String getTimeDesc() {
		return timeDesc;
	}

	public String getMoney() {
		return money;
	}
}
