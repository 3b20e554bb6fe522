/*
 * Marks the basic info screen as edited after any change to a watched text field. This class only
 * ever sets the flag and never clears it.
 */
package com.melreza.student.user.settings.info;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 姓名、昵称有改动：返回时询问是否保存
 */
class InfoTextWatcher implements TextWatcher {

    final BasisInfoActivity activity;

    InfoTextWatcher(BasisInfoActivity activity) {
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
        // Set on any change, even one that restores the original text, so an undone edit still
        // counts.
        activity.edited = true;
    }
}
