/*
 * Text watcher added to the verification-code field of ForgetMobileActivity; none of its three
 * callbacks changes the field, the activity or any shared state.
 */
package com.melreza.user.forget;

import android.text.Editable;
import android.text.TextWatcher;

class CodeInputWatcher implements TextWatcher {

    final ForgetMobileActivity activity;

    CodeInputWatcher(ForgetMobileActivity activity) {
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

    }
}
