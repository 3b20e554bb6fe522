/*
 * One tick of the SMS resend countdown, run on ForgetMobileActivity's handler and rescheduled
 * every second through the activity's shared countdownTask, countdownSeconds and sendCodeView.
 */
package com.melreza.user.forget;

import com.melreza.student.R;

class CountdownTask implements Runnable {

    final ForgetMobileActivity activity;

    CountdownTask(ForgetMobileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.isFinishing()) {
            return;
        }
        activity.countdownSeconds--;
        // The count starts at 60, so the label shows 59 down to 0 over 60 ticks; the next run
        // drops below zero and resets to 60, which MobileInputWatcher reads as no countdown
        // running.
        if (activity.countdownSeconds < 0) {
            activity.sendCodeView.setText(R.string.send_verification_code);
            activity.countdownSeconds = 60;

            if (activity.mobileEdit.length() == 11 && activity.countdownSeconds == 60) {
                activity.sendCodeView.setEnabled(true);
            } else {
                activity.sendCodeView.setEnabled(false);
            }
        } else {
            activity.sendCodeView.setText(activity.countdownSeconds + "秒后重新发送");
            activity.handler.postDelayed(activity.countdownTask, 1000);
        }
    }
}
