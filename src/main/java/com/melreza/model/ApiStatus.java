package com.melreza.model;

import com.belvebex.library.json.annotation.JsonName;

/**
 * 整个返回体的状态部分，用于直接解析整个返回体的类(JsonEntityFactory)
 */
public class ApiStatus {

	@JsonName("status")
	private int statusCode; // 状态码：200成功，202需要登录
	@JsonName("info")
	private String statusInfo; // 状态信息

	public int getStatusCode() {
		return statusCode;
	}

	public void setStatusCode(int statusCode) {
		this.statusCode = statusCode;
	}

	public String getStatusInfo() {
		return statusInfo;
	}

	public void setStatusInfo(String statusInfo) {
		this.statusInfo = statusInfo;
	}
}
