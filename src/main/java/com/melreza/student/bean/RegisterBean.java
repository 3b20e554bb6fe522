/*
 * A registration payload with a login token and the nested user_info object, the same UserInfoBean
 * type that GetUserImfBean uses.
 */
package com.melreza.student.bean;

import com.belvebex.library.json.annotation.JsonName;

/**
 * 注册结果（登录信息）
 */
public class RegisterBean extends BasisBean {

	@JsonName("token")
	private String token; // 登录令牌
	@JsonName("user_info")
	private UserInfoBean userInfo; // 用户资料

	public String getToken() {
		return token;
	}

	public UserInfoBean getUserInfo() {
		return userInfo;
	}
}
