/*
 * Login screen with two paths that lead to the same result handling. The phone form posts the
 * mobile number, the encrypted password and the role to user/login. WeChat and Weibo sign-in go
 * through the Umeng login service, which calls onComplete, and that method posts the platform uid
 * to the SSO login URL. Both replies reach onTaskSuccess as a UserSession. A session with a token
 * is kept in BasicApp and saved; a session without one opens RegisterSSOActivity with the
 * third-party account. Both the plain and the SSO registration screens report back under
 * REQUEST_REGISTER, where RESULT_OK also ends login.
 */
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
import com.melreza.user.register.sso.RegisterSSOActivity;
import com.melreza.user.register.sso.SsoInfo;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.listener.SocializeListeners;

import java.util.Map;

/**
 * 登录：手机号+密码，或微信、微博登录（未注册的第三方账号先绑定手机号注册）；成功后保存会话并返回RESULT_OK，返回键为RESULT_CANCELED
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener, SocializeListeners.SignInListener {

	/**
	 * One request code serves both registration screens, so a single branch in onActivityResult
	 * handles them.
	 */
	private static final int REQUEST_REGISTER = 1;

	private EditText mobileEdit;

	private EditText passwordEdit;

	/** 第三方登录得到的账号，未注册时交给注册页 */
	private SsoInfo ssoInfo;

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
		findViewById(R.id.iv_weixin).setOnClickListener(this);
		findViewById(R.id.iv_weibo).setOnClickListener(this);
	}

	@Override
	public void onLoadData(Bundle savedInstanceState) {
		// 上次登录的手机号
		String mobile = UserSession.readMobile();
		// This only prefills the field; an empty or missing saved number leaves it as laid out.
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
		case R.id.iv_weixin:
			// This activity receives the sign-in result in onComplete; the Weibo case below is the
			// same call with a different platform.
			com.umeng.socialize.controller.a_2.a("com.umeng.login").signIn(this, SHARE_MEDIA.WEIXIN, this);
			break;
		case R.id.iv_weibo:
			com.umeng.socialize.controller.a_2.a("com.umeng.login").signIn(this, SHARE_MEDIA.SINA, this);
			break;
		}
	}

	@Override
	public void onComplete(SHARE_MEDIA platform, Map<String, String> user) {
		// A null user map stops here, with no request sent and ssoInfo left unchanged.
		if (user == null) {
			showToastRes(R.string.umeng_socialize_text_login_fail);
			return;
		}
		ssoInfo = new SsoInfo();
		// Only SINA counts as Weibo; every other platform fills openId as WeChat.
		if (platform == SHARE_MEDIA.SINA) {
			ssoInfo.ssoType = "weibo";
			ssoInfo.weiboUid = user.get("uid");
		} else {
			ssoInfo.ssoType = "weixin";
			ssoInfo.openId = user.get("uid");
		}
		ssoInfo.nickname = user.get("nickname");
		ssoInfo.sex = user.get("sex");
		ssoInfo.headUrl = user.get("head_url");
		HttpParams params = new HttpParams();
		params.put("sso_type", ssoInfo.ssoType);
		// The uid is sent as open_id for both platforms.
		params.put("open_id", user.get("uid"));
		params.put("user_type", BasicApp.userRole);
		post(AppUtils.SSO_LOGIN_URL, params, UserSession.class);
	}

	private void login() {
		String mobile = mobileEdit.getText().toString().trim();
		// The password is not trimmed, so leading or trailing spaces are part of it, while the
		// mobile number is trimmed.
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
		// 第三方账号尚未注册时没有登录令牌：绑定手机号注册
		if (((UserSession) result).getToken() == null) {
			// The intent carries whatever ssoInfo the most recent onComplete stored.
			Intent intent = new Intent(this, RegisterSSOActivity.class);
			intent.putExtra("ssoInfoBean", ssoInfo);
			startActivityForResult(intent, REQUEST_REGISTER);
			return;
		}
		// The session is kept in memory and saved before the push alias is set and the screen
		// closes.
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
			// Any other result from registration leaves the login screen open so the user can try
			// again.
			if (resultCode == RESULT_OK) {
				BaseApplication.setPushAlias();
				setResult(RESULT_OK);
				finish();
			}
		} else {
			// Results with other request codes go to the base class.
			super.onActivityResult(requestCode, resultCode, data);
		}
	}
}
