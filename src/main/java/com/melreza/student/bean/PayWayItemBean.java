/*
 * Describes one payment option with an int icon id, a name and a description. Unlike the
 * JSON-bound beans, its fields carry no @JsonName.
 */
package com.melreza.student.bean;

public class PayWayItemBean {
	
	private int iconResId;
	private String payWayName;
	private String payWayDesc;
	
	public int getIconResId() {
		return iconResId;
	}
	public void setIconResId(int iconResId) {
		this.iconResId = iconResId;
	}
	public String getPayWayName() {
		return payWayName;
	}
	public void setPayWayName(String payWayName) {
		this.payWayName = payWayName;
	}
	public String getPayWayDesc() {
		return payWayDesc;
	}
	public void setPayWayDesc(String payWayDesc) {
		this.payWayDesc = payWayDesc;
	}
	
}
