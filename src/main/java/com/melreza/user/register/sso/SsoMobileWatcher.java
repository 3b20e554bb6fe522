/*
 * Enables the SSO send-code view only when the mobile field holds exactly 11 characters and
 * countdown is at its idle value of 60; any other length or a running countdown disables it.
 */
package com.melreza.user.register.sso;

import android.text.Editable;
import android.text.TextWatcher;

class SsoMobileWatcher implements TextWatcher {
    final AbsRegisterSsoActivity activity;

    SsoMobileWatcher (AbsRegisterSsoActivity activity) {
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
        if (s.length() == 11 && activity.countdown == 60) {
            activity.sendCodeView.setEnabled(true);
        } else {
            activity.sendCodeView.setEnabled(false);
        }
    }
}
