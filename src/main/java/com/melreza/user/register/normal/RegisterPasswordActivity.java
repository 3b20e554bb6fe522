/*
 * Second registration step: checks the password with StringUtils.isPassword and against its
 * confirmation, then posts the city id, mobile, code and encrypted password taken from the extras
 * AbsRegisterMobileActivity passed. The response is parsed as UserSession and handled by
 * RegisterBaseActivity.
 */
package com.melreza.user.register.normal;

import android.os.Bundle;
import android.view.View;

import com.belvebex.library.basic.gadget.Encryptor;
import com.belvebex.library.basic.gadget.StringUtils;
import com.belvebex.library.http.HttpParams;
import com.melreza.model.CityInfo;
import com.melreza.model.UserSession;

public class RegisterPasswordActivity extends RegisterBaseActivity {
	@Override
	public void onClick(View v) {
		String password = passwordEdit.getText().toString();
		String passwordConfirm = confirmEdit.getText().toString();
		if (!StringUtils.isPassword(password)) {
			showToast("请输入6位以上密码");
		} else if (!password.equals(passwordConfirm)) {
			showToast("两次密码不一致");
		} else {
			// Keys match those AbsRegisterMobileActivity puts in its intent: cityItemBean, mobile
			// and code.
			Bundle extras = getIntent().getExtras();
			CityInfo cityItem = (CityInfo) extras.get("cityItemBean");
			String mobile = extras.getString("mobile");
			String code = extras.getString("code");
			HttpParams params = new HttpParams();
            params.put("city_id", cityItem.getCityId());
			params.put("mobile", mobile);
            params.put("smscode", code);
			// The password is passed through Encryptor before it is added; the confirmation is
			// never sent.
			params.put("password", Encryptor.encrypt(password));
			post("https://api.tutoring.example/user/register", params, UserSession.class);
		}
	}

}
