/*
 * Account settings screen that shows the mobile number from the in-memory session and opens the
 * password change screen when its row is tapped.
 */
package com.melreza.user.setting.account;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.melreza.basic.BaseActivity;
import com.melreza.basic.BasicApp;
import com.melreza.student.R;
import com.melreza.user.setting.account.password.ChangePasswordActivity;

/**
 * 账号设置：显示登录手机号，进入修改密码
 */
public class AccountSettingActivity extends BaseActivity implements View.OnClickListener {

	private TextView mobileText;

	@Override
	public void onInitViews() {
		setContentView(R.layout.activity_account_setting);
		setTitle(R.string.account_setting);
		setLeftBack();

		mobileText = (TextView) findViewById(R.id.tv_mobile);
		findViewById(R.id.ll_change_password).setOnClickListener(this);
	}

	@Override
	public void onLoadData(Bundle savedInstanceState) {
		// This reads BasicApp.userSession directly, so the screen needs a session with user info.
		// The number is read once on load and is not refreshed when the user returns.
		mobileText.setText(BasicApp.userSession.getUserInfo().getMobile());
	}

	@Override
	public void onClick(View v) {
		// Only the change-password row has this listener, so no other id reaches this switch.
		switch (v.getId()) {
		case R.id.ll_change_password:
			startActivity(new Intent(this, ChangePasswordActivity.class));
			break;
		}
	}
}
