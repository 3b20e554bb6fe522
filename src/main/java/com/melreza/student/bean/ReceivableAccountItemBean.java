/*
 * A Serializable account row that covers both bank cards and Alipay. cardType picks the kind, and
 * cardNo holds either a card number or an Alipay account, depending on that type.
 */
package com.melreza.student.bean;

import com.belvebex.library.json.annotation.JsonName;

import java.io.Serializable;

/**
 * 收款账户（银行卡或支付宝）
 */
public class ReceivableAccountItemBean implements Serializable {

	private static final long serialVersionUID = 1L;

	@JsonName("card_id")
	private String id; // 账户ID
	@JsonName("account_name")
	private String accountName; // 户名
	@JsonName("card_no")
	private String cardNo; // 卡号或支付宝账号
	/**
	 * The sign tells the kind, so a check should use < 0 rather than one fixed value; for example,
	 * -1 or -2 both mean Alipay.
	 */
	@JsonName("card_type")
	private int cardType; // 类型，负数为支付宝
	@JsonName("card_type_name")
	private String cardTypeName; // 类型名
	@JsonName("city_name")
	private String cityName; // 开户城市

	public String getId() {
		return id;
	}

	public String getAccountName() {
		return accountName;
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

	public String getCityName() {
		return cityName;
	}
}
