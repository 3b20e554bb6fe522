/*
 * Carries an account listing response made of three parts on top of BasisBean's fields: the
 * balance object under "account", a page of BillItemBean entries, and the paging data under
 * "page_info".
 */
package com.melreza.student.bean;

import com.belvebex.library.json.annotation.JsonName;

import java.util.ArrayList;

/**
 * 我的账户余额bean
 */
public class AccountBean extends BasisBean {
	@JsonName("account")
	private AccountAmountInfoBean accountInfo;
	/**
	 * Has no initializer, so it is null until it is set.
	 */
	private ArrayList<BillItemBean> list;
	@JsonName("page_info")
	private PageInfoBean pageInfo;

	public AccountAmountInfoBean getAccountInfo() {
		return accountInfo;
	}

	public void setAccountInfo(AccountAmountInfoBean accountInfo) {
		this.accountInfo = accountInfo;
	}

	public ArrayList<BillItemBean> getList() {
		return list;
	}

	public void setList(ArrayList<BillItemBean> list) {
		this.list = list;
	}

	public PageInfoBean getPageInfo() {
		return pageInfo;
	}

	public void setPageInfo(PageInfoBean pageInfo) {
		this.pageInfo = pageInfo;
	}
	
	
}
