package com.melreza.student.bean;

import com.belvebex.library.json.annotation.JsonIgnore;

import java.io.Serializable;

/**
 * 接口返回基类：状态码、状态信息和原始data由Basis*的fetchData从外壳写入，不参与JSON解析
 */
public class BasisBean implements Serializable {

	private static final long serialVersionUID = 1L;

	@JsonIgnore
	private int statusCode; // 状态码：200成功，202需要登录
	@JsonIgnore
	private String statusInfo; // 状态信息
	@JsonIgnore
	private String resultData; // 原始data文本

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

	public String getResultData() {
		return resultData;
	}

	public void setResultData(String resultData) {
		this.resultData = resultData;
	}
}
