/*
 * Final step of both sign-up and password reset: the user enters a password twice, and the OK
 * button posts either a register or a forget-password request, depending on the "requestCode"
 * extra. The phone number, SMS code, invitation code and city arrive as intent extras read in
 * initData. A successful register response stores a new logged-in user and updates the push alias.
 * Either success sets RESULT_OK and closes the screen.
 */
package com.melreza.student.user.register;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.belvebex.library.basic.gadget.Encryptor;
import com.belvebex.library.basic.gadget.StringUtils;
import com.belvebex.library.http.HttpParams;
import com.melreza.student.R;
import com.melreza.student.basis.BasisActivity;
import com.melreza.student.basis.BasisApp;
import com.melreza.student.bean.BasisBean;
import com.melreza.student.bean.CityItemBean;
import com.melreza.student.bean.LoginBean;
import com.melreza.student.bean.RegisterBean;

public class SetPasswordActivity extends BasisActivity implements View.OnClickListener {
	static final String TAG = SetPasswordActivity.class.getSimpleName();

	private static final int REQ_REGISTER = 1;

	private static final int REQ_FORGET_PASSWORD = 2;

	ImageView backButton;

	EditText passwordInput;
	EditText confirmInput;

	String phoneNumber;
	String msgCode;
	String invitation;
	
	RegisterBean registerData;

	CityItemBean city;
	/**
	 * 请求码 0为未设置,12注册,13忘记密码
	 */
	int requestCode = 0;

	@Override
	public void initData(Bundle savedInstanceState) {
		super.initData(savedInstanceState);
		phoneNumber = getIntent().getStringExtra("phoneNumber");
		msgCode = getIntent().getStringExtra("msgCode");
		invitation = getIntent().getStringExtra("invitation");
		// A missing extra leaves 0, and then the OK button does nothing.
		requestCode = getIntent().getIntExtra("requestCode", 0);
		city = (CityItemBean) getIntent().getSerializableExtra("city");
	}

	@Override
	public void initView() {
		super.initView();
		setContentView(R.layout.activity_set_password);
		setTitle("设置密码");
		backButton = (ImageView) findViewById(R.id.iv_topbar_left);
		backButton.setImageResource(R.drawable.ic_back_circle_white);
		backButton.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(this);

		passwordInput = (EditText) findViewById(R.id.et_password);
		confirmInput = (EditText) findViewById(R.id.et_confirm_password);

		findViewById(R.id.bt_ok).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_topbar_left: {
			finish();
		}
			break;
		case R.id.bt_ok: {
			// Switches on the field taken from the intent, 12 or 13; any other value ignores the
			// tap.
			switch (requestCode) {
			case 12: {
				submitRegister();
			}
				break;
			case 13: {
				submitForgetPassword();
			}
				break;
			default:
				break;
			}

		}
			break;
		default:
			break;
		}

	}

	/**
	 * Both entries are trimmed before they are compared, so leading or trailing spaces do not
	 * count. The confirm value, equal to the password at that point, is what gets encrypted and
	 * sent.
	 */
	private void submitRegister() {
		String password = passwordInput.getText().toString().trim();
		String confirm = confirmInput.getText().toString().trim();
		if (StringUtils.isEmpty(password)) {
			showToast("请输入密码");
		} else if (StringUtils.isEmpty(confirm)) {
			showToast("请输入确认密码");
		} else if (!password.equals(confirm)) {
			showToast("密码不一致密");
		} else {
			if (city == null) {
				showToast("请选择城市");
			} else {
				HttpParams params = new HttpParams();
				params.put("user_type", "student");
				params.put("mobile", phoneNumber);
				params.put("smscode", msgCode);
				params.put("password", Encryptor.encrypt(confirm));
				// Sent even when empty, or null when the extra was absent.
				params.put("invite_code",invitation);////添加邀请码
				params.put("city_id", city.getId());
				// The response type given here is the type onProgress casts the REQ_REGISTER data
				// to.
				post("http://api.app.example/user/register", params, RegisterBean.class, REQ_REGISTER);
			}
		}
	}

	/**
	 * Uses the same password checks as registration, but needs no city or invitation code, and the
	 * response is handled as a plain BasisBean.
	 */
	private void submitForgetPassword() {
		String password = passwordInput.getText().toString().trim();
		String confirm = confirmInput.getText().toString().trim();
		if (StringUtils.isEmpty(password)) {
			showToast("请输入密码");
		} else if (StringUtils.isEmpty(confirm)) {
			showToast("请输入确认密码");
		} else if (!password.equals(confirm)) {
			showToast("密码不一致密");
		} else {
			HttpParams params = new HttpParams();
			params.put("mobile", phoneNumber);
			params.put("smscode", msgCode);
			params.put("password", Encryptor.encrypt(confirm));
			post("http://api.app.example/user/forget_password", params, REQ_FORGET_PASSWORD);
		}
	}

	@Override
	public void onProgress(int requestCode, Object data) {
		super.onProgress(requestCode, data);
		// This switch uses the parameter, the network code REQ_REGISTER or REQ_FORGET_PASSWORD,
		// which shadows the field holding 12 or 13.
		switch (requestCode) {
		case REQ_REGISTER: {
			RegisterBean registerBean = (RegisterBean) data;
			try {
				// If the status text cannot be shown, a fixed success message is used instead, and
				// the flow still continues.
				showToast(registerBean.getStatusInfo());
			} catch (Exception e) {
				e.printStackTrace();
				showToast("注册成功");
			}
			// A new LoginBean replaces any earlier one, takes the user info and token from the
			// response, and is saved before setJPushAlias runs.
			BasisApp.loginUser = new LoginBean();
			BasisApp.loginUser.setUserInfo(registerBean.getUserInfo());
			BasisApp.loginUser.setToken(registerBean.getToken());
			BasisApp.loginUser.save(this);

			BasisApp.setJPushAlias();

			// RESULT_OK lets RegisterActivity close as well.
			setResult(RESULT_OK);
			finish();
		}
			break;
		case REQ_FORGET_PASSWORD: {
			BasisBean result = (BasisBean) data;
			try {
				showToast(result.getStatusInfo());
			} catch (Exception e) {
				e.printStackTrace();
				showToast("找回密码成功");
			}
			setResult(RESULT_OK);
			finish();
		}
			break;
		default:
			break;
		}

	}
}
