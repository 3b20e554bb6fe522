/*
 * Lets the logged-in user choose whether their real name is shown. A tap flips showRealName at
 * once and posts the new status. onProgress commits the value to the cached user info and saves
 * the login, while onFinish and showError flip it back. The toggle image follows showRealName only
 * when updateToggleView is called.
 */
package com.melreza.student.user.settings;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.belvebex.library.http.HttpParams;
import com.melreza.student.R;
import com.melreza.student.basis.BasisActivity;
import com.melreza.student.basis.BasisApp;
import com.melreza.student.bean.UserInfoBean;

public class PrivateSettingActivity extends BasisActivity implements View.OnClickListener {
	static final String TAG = PrivateSettingActivity.class.getSimpleName();

	static final int REQ_SET_REALNAME = 1;

	/**
	 * Status values sent to the server: "1" shows the real name, "2" hides it.
	 */
	static final String STATUS_SHOW = "1";
	static final String STATUS_HIDE = "2";

	ImageView toggleView;

	boolean showRealName = true;
	
	UserInfoBean userInfo;

	@Override
	public void initView() {
		super.initView();
		setContentView(R.layout.activity_private_settings);
		setTitle("隐私设置");

		initBackButton();

		toggleView = (ImageView) findViewById(R.id.iv_troggle_show_realname);

		findViewById(R.id.ll_show_realname).setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_show_realname: {
			toggleRealNameVisibility();
		}
			break;
		default:
			break;
		}
	}

	/**
	 * The icon is not updated here, so it keeps its old state until a callback for
	 * REQ_SET_REALNAME arrives.
	 */
	private void toggleRealNameVisibility() {
		showRealName = !showRealName;
		HttpParams params = new HttpParams();
		params.put("status", showRealName ? STATUS_SHOW : STATUS_HIDE);
		post("http://api.app.example/user/set_is_show_realname", params, REQ_SET_REALNAME);
	}

	private void updateToggleView() {
		if (showRealName) {
			toggleView.setSelected(true);
		} else {
			toggleView.setSelected(false);
		}
	}

	@Override
	public void initData(Bundle savedInstanceState) {
		super.initData(savedInstanceState);
		userInfo = BasisApp.loginUser.getUserInfo();
		// Starts from the saved user info, so the first tap sends the opposite of the stored
		// value. loginUser must be set when this screen opens.
		showRealName = userInfo.isShowRealName();
		updateToggleView();
	}

	@Override
	public void onProgress(int requestCode, Object data) {
		super.onProgress(requestCode, data);
		switch (requestCode) {
		case REQ_SET_REALNAME: {
			userInfo.setShowRealName(showRealName);
			updateToggleView();
		}
			break;
		default:
			break;
		}
		// Saving and RESULT_OK happen for every request code, not only REQ_SET_REALNAME.
		BasisApp.loginUser.save(this);
		setResult(RESULT_OK);
	}

	@Override
	public void onFinish(int requestCode, Object data) {
		super.onFinish(requestCode, data);
		switch (requestCode) {
		case REQ_SET_REALNAME: {
			// Restores the value and the icon to their state before the tap.
			showRealName = !showRealName;
			updateToggleView();
		}
			break;
		default:
			break;
		}
	}

	@Override
	public void showError(int requestCode, Throwable e) {
		super.showError(requestCode, e);
		switch (requestCode) {
		case REQ_SET_REALNAME: {
			showRealName = !showRealName;
			updateToggleView();
		}
			break;
		default:
			break;
		}
	}
}
