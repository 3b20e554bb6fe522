/*
 * One account ledger entry; every value is a string as the server sends it.
 */
package com.melreza.model;

import com.belvebex.library.json.annotation.JsonName;

/**
 * 账户流水
 */
public class BillItem {

	@JsonName("from_desc")
	private String fromDesc; // 来源
	@JsonName("content")
	private String content; // 内容
	/**
	 * Read from the time_desc key although the field is named date.
	 */
	@JsonName("time_desc")
	private String date; // 时间
	@JsonName("money")
	private String money; // 金额(带符号)
	@JsonName("money_color")
	private String moneyColor; // 金额颜色

	public String getFromDesc() {
		return fromDesc;
	}

	public String getContent() {
		return content;
	}

	public String getDate() {
		return date;
	}

	public String getMoney() {
		return money;
	}

	public String getMoneyColor() {
		return moneyColor;
	}
}
