/*
 * Text watcher attached to the SSO code field; its callbacks are all empty, so entering a code
 * triggers no enabling, disabling or state change.
 */
package com.melreza.user.register.sso;

import android.text.Editable;
import android.text.TextWatcher;

class SsoCodeWatcher implements TextWatcher {
    final AbsRegisterSsoActivity activity;

    SsoCodeWatcher (AbsRegisterSsoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
