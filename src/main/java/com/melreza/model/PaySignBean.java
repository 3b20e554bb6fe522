/*
 * The signed payment data for one order, returned as a response. payType tells which group of
 * fields a caller should read.
 */
package com.melreza.model;

import com.belvebex.library.json.annotation.JsonName;

/**
 * 支付签名
 */
public class PaySignBean extends BaseResponse {

	/**
	 * The value selects the fields: weixin uses appId through sign, upmp uses tn and mode, yeepay
	 * uses payUrl, and alipay uses alipaySign.
	 */
	@JsonName("pay_type")
	private String payType; // 支付方式：yeepay、weixin、alipay、upmp
	@JsonName("appid")
	private String appId; // 微信appid
	@JsonName("partnerid")
	private String partnerId; // 微信商户号
	@JsonName("prepayid")
	private String prePayId; // 微信预支付ID
	@JsonName("noncestr")
	private String nonceStr; // 微信随机串
	@JsonName("timestamp")
	private String timeStamp; // 微信时间戳
	/**
	 * Named packageName because package is a reserved word in Java and cannot be used as a field
	 * name.
	 */
	@JsonName("package")
	private String packageName; // 微信package
	@JsonName("sign")
	private String sign; // 微信签名
	@JsonName("tn")
	private String tn; // 银联交易流水号
	@JsonName("mode")
	private String mode; // 银联环境：00正式，01测试
	@JsonName("pay_url")
	private String payUrl; // 易宝支付页面
	@JsonName("alipay_sign")
	private String alipaySign; // 支付宝订单串

	public String getPayType() {
		return payType;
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

	public String getTn() {
		return tn;
	}

	public String getMode() {
		return mode;
	}

	public String getPayUrl() {
		return payUrl;
	}

	public String getAlipaySign() {
		return alipaySign;
	}
}
