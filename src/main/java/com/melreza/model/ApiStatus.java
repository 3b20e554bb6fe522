/*
 * Declares the status and info keys as its own private fields, which have the same names as the
 * JsonIgnore fields of BaseResponse.
 */
package com.melreza.model;

import com.belvebex.library.json.annotation.JsonName;

/**
 * 整个返回体的状态部分，用于直接解析整个返回体的类(JsonEntityFactory)。
 * 两个字段只给出返回体的键：解析时经BaseResponse的setStatusCode/setStatusInfo写入，
 * 所以结果和其他接口的结果一样是BaseResponse。
 */
public class ApiStatus extends BaseResponse {

	@JsonName("status")
	private int statusCode; // 状态码：200成功，202需要登录

	@JsonName("info")
	private String statusInfo; // 状态信息
}
