/*
 * A card entry read from five JSON keys; unlike typed responses, it does not extend BaseResponse.
 */
package com.melreza.model;

import com.belvebex.library.json.annotation.JsonName;

/**
 * 银行卡(卡类型小于0为支付宝账户)
 */
public class BankCard {

	@JsonName("card_id")
	private String cardId; // 卡ID
	@JsonName("card_no")
	private String cardNo; // 卡号
	/**
	 * Check the sign before treating the entry as a bank card.
	 */
	@JsonName("card_type")
	private int cardType; // 卡类型
	@JsonName("card_type_name")
	private String cardTypeName; // 卡类型名称
	@JsonName("bank_icon")
	private String bankIcon; // 银行图标

	public String getCardId() {
		return cardId;
	}

	public String getCardNo() {
		return cardNo;
	}

	public int getCardType() {
		return cardType;
	}

	public String getCardTypeName() {
		return cardTypeName;
	}

	public String getBankIcon() {
		return bankIcon;
	}
}
