/*
 * Shows the logged-in user's mobile number and sends the user to the forgot-password screen to
 * change the password. initView binds the views, then initData fills in the number from the global
 * login data. The screen therefore depends on that order and on a user being logged in.
 */
package com.melreza.student.user.settings.account;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.melreza.student.R;
import com.melreza.student.basis.BasisActivity;
import com.melreza.student.basis.BasisApp;
import com.melreza.student.user.forget.ForgetPwActivity;

/**
 * 帐号设置：显示登录手机号；修改密码经短信验证码重设（找回密码流程）
 */
public class AccountSettingsActivity extends BasisActivity implements View.OnClickListener {

	private TextView mobileText;

	@Override
	public void initView() {
		super.initView();
		setContentView(R.layout.activity_account_setting);
		setTitle(R.string.account_setting);
		initBackButton();

		mobileText = (TextView) findViewById(R.id.tv_mobile);
		findViewById(R.id.ll_change_password).setOnClickListener(this);
	}

	@Override
	public void initData(Bundle savedInstanceState) {
		super.initData(savedInstanceState);
		// Reads loginUser directly, so this screen must only be opened while a user is logged in.
		mobileText.setText(BasisApp.loginUser.getUserInfo().getMobile());
	}

	@Override
	public void onClick(View v) {
		// Only the change-password row has this listener, so the view id is not checked.
		startActivity(new Intent(this, ForgetPwActivity.class));
	}
}
