/*
 * Holds the two balance figures of an account, read from the JSON keys usable_money and
 * unconfirmed_money.
 */
package com.melreza.student.bean;

import com.belvebex.library.json.annotation.JsonName;

/**
 * 学生账户余额信息
 */
public class AccountAmountInfoBean {
	/**
	 * Both amounts stay as the strings received from the JSON, so any arithmetic or comparison
	 * needs parsing first.
	 */
	@JsonName("usable_money")
	private String ableBalance;
	@JsonName("unconfirmed_money")
	private String classBalance;

	public String getAbleBalance() {
		return ableBalance;
	}

	public void setAbleBalance(String ableBalance) {
		this.ableBalance = ableBalance;
	}

	public String getClassBalance() {
		return classBalance;
	}

	public void setClassBalance(String classBalance) {
		this.classBalance = classBalance;
	}
}
