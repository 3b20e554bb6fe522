/*
 * Resend countdown tick for the SSO screen, sharing the counter, handler and send-code view with
 * AbsRegisterSsoActivity; each run lowers the counter and reposts a second later until it passes
 * zero, then resets it to 60.
 */
package com.melreza.user.register.sso;

import com.melreza.student.R;

class SsoCountdownTask implements Runnable {
    final AbsRegisterSsoActivity activity;

    SsoCountdownTask (AbsRegisterSsoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Returning here also ends the chain, since no further tick is posted once the activity is
        // finishing.
        if (activity.isFinishing()) {
            return;
        }
        activity.countdown--;
        if (activity.countdown < 0) {
            activity.sendCodeView.setText(R.string.send_verification_code);
            activity.countdown = 60;
            if (activity.mobileEdit.length() == 11 && activity.countdown == 60) {
                activity.sendCodeView.setEnabled(true);
            } else {
                activity.sendCodeView.setEnabled(false);
            }
        } else {
            activity.sendCodeView.setText(activity.countdown + "秒后重新发送");
            activity.handler.postDelayed(activity.countdownTask, 1000);
        }
    }
}
