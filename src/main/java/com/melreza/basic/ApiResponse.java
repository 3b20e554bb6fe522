/*
 * Plain holder for an API reply's integer status, info text and data text; each field is filled
 * from the JSON key named in its @JsonName annotation.
 */
package com.melreza.basic;

import com.belvebex.library.json.annotation.JsonName;

public class ApiResponse {

	@JsonName("status")
	private int status;

	@JsonName("info")
	private String info;
	
	@JsonName("data")
	private String data;

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getInfo() {
		return info;
	}

	public void setInfo(String info) {
		this.info = info;
	}

	public String getData() {
		return data;
	}

	public void setData(String data) {
		this.data = data;
	}
}
