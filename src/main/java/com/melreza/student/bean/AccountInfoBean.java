/*
 * Holds account balances parsed from JSON: usable_money becomes a double, while unconfirmed_money
 * is kept as the raw String.
 */
package com.melreza.student.bean;

import com.belvebex.library.json.annotation.JsonName;

public class AccountInfoBean {
	@JsonName("usable_money")
	private double ableBalance;
	@JsonName("unconfirmed_money")
	private String classBalance;

	public double getAbleBalance() {
		return ableBalance;
	}

	public void setAbleBalance(double ableBalance) {
		this.ableBalance = ableBalance;
	}

	public String getClassBalance() {
		return classBalance;
	}

	public void setClassBalance(String classBalance) {
		this.classBalance = classBalance;
	}

}
