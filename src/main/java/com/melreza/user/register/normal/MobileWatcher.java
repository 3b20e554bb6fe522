/*
 * Keeps the send-code view's enabled state in step with the mobile field: it turns on only when
 * exactly 11 characters are entered and the shared countdown is at 60.
 */
package com.melreza.user.register.normal;

import android.text.Editable;
import android.text.TextWatcher;

class MobileWatcher implements TextWatcher {
    final AbsRegisterMobileActivity activity;

    MobileWatcher (AbsRegisterMobileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before,
                              int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Example: typing the 11th digit while the countdown is at 42 leaves the view disabled;
        // CountdownTask enables it when the wait ends.
        if (s.length() == 11 && activity.countdown == 60) {
            activity.sendCodeView.setEnabled(true);
        } else {
            activity.sendCodeView.setEnabled(false);
        }
    }
}
