/*
 * A selectable bank with an int id and a title.
 */
package com.melreza.model;

import com.belvebex.library.json.annotation.JsonName;

import java.io.Serializable;

/**
 * 银行(id小于0为支付宝账户)
 */
public class BankItem implements Serializable {

	private static final long serialVersionUID = 1L;

	@JsonName("id")
	private int id; // 银行ID
	@JsonName("title")
	private String title; // 银行名称

	public int getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	@Override
	public boolean equals(Object object) {
		// Equal by id alone, so items with different titles but the same id match.
		return object instanceof BankItem && id == ((BankItem) object).id;
	}
}
