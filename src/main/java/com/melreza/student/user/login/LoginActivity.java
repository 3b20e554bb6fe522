/*
 * Runs the student login screen. initView binds the fields and three tap targets. login validates
 * the input and posts the mobile with the encrypted password. onProgress stores the returned login
 * data, sets the push alias and closes the screen with RESULT_OK. Registration is started for a
 * result, and a successful one also closes this screen with RESULT_OK. The forgot-password screen
 * is started without waiting for a result.
 */
package com.melreza.student.user.login;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.belvebex.library.basic.gadget.Encryptor;
import com.belvebex.library.http.HttpParams;
import com.melreza.student.R;
import com.melreza.student.basis.BasisActivity;
import com.melreza.student.basis.BasisApp;
import com.melreza.student.bean.LoginBean;
import com.melreza.student.user.forget.ForgetPwActivity;
import com.melreza.student.user.register.RegisterActivity;

/**
 * 登录：手机号+密码，成功后保存登录信息并返回RESULT_OK；注册成功同样返回RESULT_OK
 */
public class LoginActivity extends BasisActivity implements View.OnClickListener {

	/**
	 * Request code used to tell the registration result apart in onActivityResult.
	 */
	static final int REQUEST_REGISTER = 1;

	private EditText mobileEdit;

	private EditText passwordEdit;

	@Override
	public void initView() {
		// Parent setup runs before this screen's layout is set.
		super.initView();
		setContentView(R.layout.activity_login);
		setTitle(getString(R.string.login));
		initBackButton();

		// Views are looked up only after setContentView, because the layout must be inflated
		// first.
		mobileEdit = (EditText) findViewById(R.id.edit_mobile);
		passwordEdit = (EditText) findViewById(R.id.edit_password);
		findViewById(R.id.btn_login).setOnClickListener(this);
		findViewById(R.id.tv_forget).setOnClickListener(this);
		findViewById(R.id.tv_register).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_login:
			login();
			break;
		case R.id.tv_forget:
			startActivity(new Intent(this, ForgetPwActivity.class));
			break;
		case R.id.tv_register:
			startActivityForResult(new Intent(this, RegisterActivity.class), REQUEST_REGISTER);
			break;
		default:
			break;
		}
	}

	private void login() {
		String mobile = mobileEdit.getText().toString().trim();
		// The password is not trimmed, so any spaces are sent as part of it, while the mobile is
		// trimmed.
		String password = passwordEdit.getText().toString();
		// Checks run in order: an empty mobile is reported before an empty password, and either
		// case sends no request.
		if (mobile.length() == 0) {
			showToastRes(R.string.input_your_mobile);
		} else if (password.length() == 0) {
			showToastRes(R.string.input_login_password);
		} else {
			HttpParams params = new HttpParams();
			params.put("mobile", mobile);
			// Only the encrypted form of the password goes into the request parameters.
			params.put("password", Encryptor.encrypt(password));
			params.put("user_type", "student");
			// LoginBean is passed as the response type, and onProgress casts its result to that
			// class.
			post("http://api.app.example/user/login", params, LoginBean.class);
		}
	}

	@Override
	public void onProgress(int event, Object result) {
		// Login is the only request this screen posts, so the event is not checked and the result
		// is cast straight to LoginBean.
		BasisApp.loginUser = (LoginBean) result;
		// Kept in BasisApp for the rest of the app and persisted through its own save method
		// before the push alias is set.
		BasisApp.loginUser.save(this);
		BasisApp.setJPushAlias();
		// RESULT_OK tells the caller that the user is now logged in.
		setResult(RESULT_OK);
		finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 注册成功时SetPasswordActivity已保存登录信息
		if (requestCode == REQUEST_REGISTER) {
			// A cancelled or failed registration keeps this login screen open.
			if (resultCode == RESULT_OK) {
				setResult(RESULT_OK);
				finish();
			}
		} else {
			// Other request codes go to the parent unchanged.
			super.onActivityResult(requestCode, resultCode, data);
		}
	}
}
