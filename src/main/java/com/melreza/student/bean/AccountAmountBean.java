/*
 * Wraps an account balance response, mapping the JSON "account" object onto an
 * AccountAmountInfoBean next to the fields inherited from BasisBean.
 */
package com.melreza.student.bean;

import com.belvebex.library.json.annotation.JsonName;

/**
 * 我的账户余额bean
 */
public class AccountAmountBean extends BasisBean {
	@JsonName("account")
	private AccountAmountInfoBean accountInfo;
	
	public AccountAmountInfoBean getAccountInfo() {
		return accountInfo;
	}

	public void setAccountInfo(AccountAmountInfoBean accountInfo) {
		this.accountInfo = accountInfo;
	}
	
}
