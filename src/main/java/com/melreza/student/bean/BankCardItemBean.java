/*
 * Getter-only holder in which the JsonName annotations map the keys card_id, card_no and
 * card_type_name onto differently named Java fields.
 */
package com.melreza.student.bean;

import com.belvebex.library.json.annotation.JsonName;

/**
 * 银行卡
 */
public class BankCardItemBean {

	@JsonName("card_id")
	private String cardId; // 卡ID
	@JsonName("card_no")
	private String cardNo; // 卡号
	@JsonName("card_type_name")
	private String cardTypeName; // 银行名

	public String getCardId() {
		return cardId;
	}

	public String getCardNo() {
		return cardNo;
	}

	public String getCardTypeName() {
		return cardTypeName;
	}
}
