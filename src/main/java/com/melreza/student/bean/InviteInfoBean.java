/*
 * Carries invitation and sharing data: an invitation text, a share title, a share URL, a QR-code
 * value and an image URL, each a String with a getter and setter.
 */
package com.melreza.student.bean;

import com.belvebex.library.json.annotation.JsonName;

public class InviteInfoBean extends BasisBean{

	/**
	 * invateContent is filled from invite_info, while the other four fields come from keys
	 * starting with share_; the accessors keep the invate spelling of the fields.
	 */
	@JsonName("invite_info")
	private String invateContent;
	@JsonName("share_title")
	private String invateTitle;
	@JsonName("share_url")
	private String invateUrl;
	@JsonName("share_qrcode")
	private String invateQrCode;
	@JsonName("share_img_url")
	private String invateImgUrl;
	
	public String getInvateTitle() {
		return invateTitle;
	}
	public void setInvateTitle(String invateTitle) {
		this.invateTitle = invateTitle;
	}
	public String getInvateContent() {
		return invateContent;
	}
	public void setInvateContent(String invateContent) {
		this.invateContent = invateContent;
	}
	public String getInvateUrl() {
		return invateUrl;
	}
	public void setInvateUrl(String invateUrl) {
		this.invateUrl = invateUrl;
	}
	public String getInvateQrCode() {
		return invateQrCode;
	}
	public void setInvateQrCode(String invateQrCode) {
		this.invateQrCode = invateQrCode;
	}
	public String getInvateImgUrl() {
		return invateImgUrl;
	}
	public void setInvateImgUrl(String invateImgUrl) {
		this.invateImgUrl = invateImgUrl;
	}
}
