package com.melreza.user.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.belvebex.library.basic.gadget.Encryptor;
import com.belvebex.library.http.HttpParams;
import com.melreza.basic.AppUtils;
import com.melreza.basic.BaseActivity;
import com.melreza.basic.BaseApplication;
import com.melreza.basic.BasicApp;
import com.melreza.model.UserSession;
import com.melreza.student.R;
import com.melreza.user.forget.ForgetMobileActivity;
import com.melreza.user.register.normal.AbsRegisterMobileActivity;

/**
 * 登录：手机号+密码；成功后保存会话并返回RESULT_OK，返回键为RESULT_CANCELED
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {

	private static final int REQUEST_REGISTER = 1;

	private EditText mobileEdit;

	private EditText passwordEdit;

	@Override
	public void onInitViews() {
		setContentView(R.layout.activity_login);
		setTitle(R.string.login);
		setLeftBack();

		mobileEdit = (EditText) findViewById(R.id.edit_mobile);
		passwordEdit = (EditText) findViewById(R.id.edit_password);
		findViewById(R.id.btn_login).setOnClickListener(this);
		findViewById(R.id.tv_forget).setOnClickListener(this);
		findViewById(R.id.tv_register).setOnClickListener(this);
	}

	@Override
	public void onLoadData(Bundle savedInstanceState) {
		// 上次登录的手机号
		String mobile = UserSession.readMobile();
		if (!TextUtils.isEmpty(mobile)) {
			mobileEdit.setText(mobile);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_login:
			login();
			break;
		case R.id.tv_forget:
			startActivity(new Intent(this, ForgetMobileActivity.class));
			break;
		case R.id.tv_register:
			startActivityForResult(new Intent(this, AbsRegisterMobileActivity.class), REQUEST_REGISTER);
			break;
		}
	}

	private void login() {
		String mobile = mobileEdit.getText().toString().trim();
		String password = passwordEdit.getText().toString();
		if (mobile.length() == 0) {
			showToastRes(R.string.input_your_mobile);
		} else if (password.length() == 0) {
			showToastRes(R.string.input_login_password);
		} else {
			HttpParams params = new HttpParams();
			params.put("mobile", mobile);
			params.put("password", Encryptor.encrypt(password));
			params.put("user_type", BasicApp.userRole);
			post(AppUtils.BASE_URL + "user/login", params, UserSession.class);
		}
	}

	@Override
	public void onTaskSuccess(int taskId, Object result) {
		BasicApp.userSession = (UserSession) result;
		BasicApp.userSession.save();
		BaseApplication.setPushAlias();
		setResult(RESULT_OK);
		finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 注册成功时已保存会话，登录页随之结束
		if (requestCode == REQUEST_REGISTER) {
			if (resultCode == RESULT_OK) {
				BaseApplication.setPushAlias();
				setResult(RESULT_OK);
				finish();
			}
		} else {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}
}
