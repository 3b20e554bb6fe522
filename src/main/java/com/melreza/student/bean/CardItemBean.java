/*
 * Serializable, getter-only holder for one withdrawal card. The JSON keys card_id, card_no,
 * bank_name, card_type_name, city_name and account_name fill six string fields, and some Java
 * names differ from their keys.
 */
package com.melreza.student.bean;

import com.belvebex.library.json.annotation.JsonName;

import java.io.Serializable;

/**
 * 提现银行卡
 */
public class CardItemBean implements Serializable {

	private static final long serialVersionUID = 1L;

	@JsonName("card_id")
	private String cardId; // 卡ID
	@JsonName("card_no")
	private String cardNo; // 卡号
	@JsonName("bank_name")
	private String bankName; // 开户行
	@JsonName("card_type_name")
	private String cardTypeName; // 银行名
	@JsonName("city_name")
	private String cityName; // 开户城市
	/**
	 * The field named account holds the account_name value, the holder's name, not a number; the
	 * card number is cardNo.
	 */
	@JsonName("account_name")
	private String account; // 开户名

	public String getCardId() {
		return cardId;
	}

	public String getCardNo() {
		return cardNo;
	}

	public String getBankName() {
		return bankName;
	}

	public String getCardTypeName() {
		return cardTypeName;
	}

	public String getCityName() {
		return cityName;
	}

	public String getAccount() {
		return account;
	}
}
