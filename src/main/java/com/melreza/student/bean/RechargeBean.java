/*
 * A recharge payload with inputs for two payment paths. payType decides which set applies:
 * alipaySign for alipay, or the seven request fields for weixin.
 */
package com.melreza.student.bean;

import com.belvebex.library.json.annotation.JsonName;

/**
 * 充值结果：支付方式和对应的签名
 */
public class RechargeBean extends BasisBean {

	@JsonName("pay_type")
	private String payType; // 支付方式 alipay/weixin
	/**
	 * For alipay, this single string is the whole signed order.
	 */
	@JsonName("alipay_sign")
	private String alipaySign; // 支付宝订单串
	/**
	 * For weixin, this field and the six after it, up to sign, are the pay request values, kept as
	 * strings exactly as sent, including the timestamp.
	 */
	@JsonName("appid")
	private String appId;
	@JsonName("partnerid")
	private String partnerId;
	@JsonName("prepayid")
	private String prePayId;
	@JsonName("noncestr")
	private String nonceStr;
	@JsonName("timestamp")
	private String timeStamp;
	/**
	 * The JSON key package is a Java keyword, so the field is named packageName.
	 */
	@JsonName("package")
	private String packageName;
	@JsonName("sign")
	private String sign;

	public String getPayType() {
		return payType;
	}

	public String getAlipaySign() {
		return alipaySign;
	}

	public String getAppId() {
		return appId;
	}

	public String getPartnerId() {
		return partnerId;
	}

	public String getPrePayId() {
		return prePayId;
	}

	public String getNonceStr() {
		return nonceStr;
	}

	public String getTimeStamp() {
		return timeStamp;
	}

	public String getPackageName() {
		return packageName;
	}

	public String getSign() {
		return sign;
	}
}
