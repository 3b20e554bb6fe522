/*
 * Supplies the SSO submit step. After it validates the city, a mobile of exactly 11 characters and
 * a non-empty code, it combines the SsoInfo extra from the launching intent with the user role,
 * city id, mobile and code. It posts them tagged TYPE_SSO_CHECK, so the parent's onTaskSuccess
 * stores the returned UserSession.
 */
package com.melreza.user.register.sso;

import android.text.TextUtils;

import com.belvebex.library.http.HttpParams;
import com.melreza.basic.BasicApp;
import com.melreza.model.UserSession;
import com.melreza.student.R;

public class RegisterSSOActivity extends AbsRegisterSsoActivity {

    @Override
    protected void submitRegister() {
        String mobile = mobileEdit.getText().toString();
        String code = codeEdit.getText().toString();
        if (cityItem == null) {
            showToastRes(R.string.select_teach_city);
        } else if (TextUtils.isEmpty(mobile) || mobile.length() != 11) {
            showToast("请输入正确的手机号码");
        } else if (TextUtils.isEmpty(code)) {
            showToast("请输入验证码");
        } else {
            SsoInfo info = (SsoInfo) getIntent().getExtras().get("ssoInfoBean");
            HttpParams params = new HttpParams();
            params.put("sso_type", info.ssoType);
            params.put("user_type", BasicApp.userRole);
            // When openId is empty, weiboUid is sent as open_id and no weibo_uid is added;
            // otherwise both are sent under their own keys.
            if (TextUtils.isEmpty(info.openId)) {
                params.put("open_id", info.weiboUid);
            } else {
                params.put("open_id", info.openId);
                params.put("weibo_uid", info.weiboUid);
            }
            params.put("nickname", info.nickname);
            params.put("sex", info.sex);
            params.put("head_url", info.headUrl);
            params.put("city_id", cityItem.getCityId());
            params.put("mobile", mobile);
            params.put("smscode", code);
            post("https://api.tutoring.example/user/sso_register", params, UserSession.class, TYPE_SSO_CHECK);
        }
    }
}
