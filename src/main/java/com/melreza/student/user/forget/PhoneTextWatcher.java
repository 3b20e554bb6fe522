/*
 * Re-checks the next button whenever the phone number changes. It shares its rule with the code
 * watcher, so the button reflects both fields whichever one was edited.
 */
package com.melreza.student.user.forget;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 手机号变化：填了手机号和验证码后“下一步”才可点
 */
class PhoneTextWatcher implements TextWatcher {

    final ForgetPwActivity activity;

    PhoneTextWatcher(ForgetPwActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Trimmed lengths mean spaces alone count as empty. The edited text s is ignored in favor
        // of reading both fields from the activity.
        activity.nextButton.setEnabled(activity.phoneEditText.getText().toString().trim().length() > 0
                && activity.msgCodeEditText.getText().toString().trim().length() > 0);
    }
}
