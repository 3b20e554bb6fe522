/*
 * Makes female the only checked gender on the basic info screen by unchecking male and checking
 * female, then marks the form as edited.
 */
package com.melreza.student.user.settings.info;

import android.view.View;

/**
 * 选择性别“女”
 */
class FemaleClickListener implements View.OnClickListener {

    final BasisInfoActivity activity;

    FemaleClickListener(BasisInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.maleButton.setChecked(false);
        activity.femaleButton.setChecked(true);
        // Set even if female was already chosen, so tapping it again still counts as an edit.
        activity.edited = true;
    }
}
