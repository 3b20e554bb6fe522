/*
 * A response whose only field is the nested user_info object, parsed into a UserInfoBean.
 */
package com.melreza.student.bean;

import com.belvebex.library.json.annotation.JsonName;

/**
 * 用户信息
 */
public class GetUserImfBean extends BasisBean {

	@JsonName("user_info")
	private UserInfoBean userInfo; // 用户资料

	public UserInfoBean getUserInfo() {
		return userInfo;
	}
}
