/*
 * Records whether the user has linked a Weibo account and a WeChat account, as two flags read from
 * is_bind_weibo and is_bind_weixin.
 */
package com.melreza.student.bean;

import com.belvebex.library.json.annotation.JsonName;

import java.io.Serializable;

/**
 * 绑定的列表
 */
public class AccountBindBean implements Serializable {

	/**
	 * A fixed serialVersionUID keeps stored instances readable after compatible changes to the
	 * class.
	 */
	private static final long serialVersionUID = -6766209509047881811L;
	@JsonName("is_bind_weibo")
	private boolean bindSina;
	@JsonName("is_bind_weixin")
	private boolean bindWx;
	
	public boolean isBindSina() {
		return bindSina;
	}
	public void setBindSina(boolean bindSina) {
		this.bindSina = bindSina;
	}
	public boolean isBindWx() {
		return bindWx;
	}
	public void setBindWx(boolean bindWx) {
		this.bindWx = bindWx;
	}
}
