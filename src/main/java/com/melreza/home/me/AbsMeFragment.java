/*
 * Backs a profile page with user data kept in the shared BasicApp.userSession. onLoadData draws
 * from the stored session, and every onResume asks the server again for user info for
 * BasicApp.userRole. A successful reply is copied into the session, saved and drawn through
 * refreshUi, which does nothing here so that subclasses can fill it.
 */
package com.melreza.home.me;

import android.os.Bundle;

import com.belvebex.library.http.HttpParams;
import com.melreza.basic.BasicApp;
import com.melreza.basic.BasicFragment;
import com.melreza.model.UserSession;

/**
 * 个人中心页面
 */
public class AbsMeFragment extends BasicFragment {

	@Override
	public void onLoadData(Bundle savedInstanceState) {
		refreshUi();
	}

	@Override
	public void onResume() {
		super.onResume();
		requestUserInfo();
	}

	/**
	 * 请求获取用户信息
	 */
	private void requestUserInfo() {
		HttpParams params = new HttpParams();
		params.put("user_type", BasicApp.userRole);
		get("http://api.tutorapp.example/user/get_user_info", params, UserSession.class);
	}

	@Override
	public void onTaskStart(int taskId) {
	}

	@Override
	public void onTaskEnd(int taskId) {
	}

	@Override
	public void onTaskSuccess(int taskId, Object result) {
		// When no session exists the reply is dropped and is not used to build one.
		if (BasicApp.userSession != null) {
			UserSession session = (UserSession) result;
			BasicApp.userSession.setUserInfo(session.getUserInfo());
			BasicApp.userSession.save();
			refreshUi();
		}
	}

	@Override
	public void onTaskEmpty(int taskId, Object key) {
	}

	@Override
	public void onTaskError(int taskId, Throwable e) {
	}

	/**
	 * 刷新UI
	 */
	protected void refreshUi() {
	}

}
