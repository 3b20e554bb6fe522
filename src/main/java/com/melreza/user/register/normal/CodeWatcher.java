/*
 * Text watcher registered on the verification-code field; all three callbacks have empty bodies,
 * so typing a code changes no state and enables or disables nothing.
 */
package com.melreza.user.register.normal;

import android.text.Editable;
import android.text.TextWatcher;

class CodeWatcher implements TextWatcher {
    final AbsRegisterMobileActivity activity;

    CodeWatcher (AbsRegisterMobileActivity activity) {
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

    }
}
