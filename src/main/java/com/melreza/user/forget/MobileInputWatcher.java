/*
 * Enables the send-code button in ForgetMobileActivity only while the mobile field holds exactly
 * 11 characters and no countdown is running, which the activity marks by countdownSeconds being
 * 60.
 */
package com.melreza.user.forget;

import android.text.Editable;
import android.text.TextWatcher;

class MobileInputWatcher implements TextWatcher {

    final ForgetMobileActivity activity;

    MobileInputWatcher(ForgetMobileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Example: typing the 11th digit while the count is at 42 keeps the button disabled;
        // CountdownTask enables it once the count resets to 60.
        if (s.length() == 11 && activity.countdownSeconds == 60) {
            activity.sendCodeView.setEnabled(true);
        } else {
            activity.sendCodeView.setEnabled(false);
        }
    }
}
