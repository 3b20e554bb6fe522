/*
 * Holds the signed payment parameters returned by the server; each is a string and can only be
 * read through its getter.
 */
package com.melreza.student.bean;

import com.belvebex.library.json.annotation.JsonName;

/**
 * 微信支付签名
 */
public class WeiXinPaySignBean extends BasisBean {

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
	@JsonName("package")
	private String packageName;
	@JsonName("sign")
	private String sign;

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
