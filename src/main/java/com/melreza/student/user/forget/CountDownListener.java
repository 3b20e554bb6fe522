/*
 * Toggles the reset-password screen's send-code view with the countdown of the timed view.
 */
package com.melreza.student.user.forget;

import com.melreza.student.widget.TimeLimitTextView;

/**
 * 验证码倒计时：计时中“发送验证码”不可点，结束后恢复
 */
class CountDownListener implements TimeLimitTextView.CountDownListener {

    /**
     * Kept only to reach the screen's send-code view.
     */
    final ForgetPwActivity activity;

    CountDownListener(ForgetPwActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        activity.sendCodeView.setEnabled(false);
    }

    @Override
    public void onFinish() {
        activity.sendCodeView.setEnabled(true);
    }
}
