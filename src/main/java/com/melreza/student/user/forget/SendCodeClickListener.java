/*
 * Lets the timed send-code view ask the reset-password screen whether a tap may proceed, returning
 * whatever that screen's sendSmsCode reports.
 */
package com.melreza.student.user.forget;

import com.melreza.student.widget.TimeLimitTextView;

/**
 * 点击“发送验证码”：手机号有效时请求短信验证码
 */
class SendCodeClickListener implements TimeLimitTextView.ClickChecker {

    final ForgetPwActivity activity;

    SendCodeClickListener(ForgetPwActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean canClick() {
        // The send call runs inside the check itself, so each call to canClick makes a send
        // attempt.
        return activity.sendSmsCode();
    }
}
