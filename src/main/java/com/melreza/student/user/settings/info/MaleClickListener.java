/*
 * Checks male and unchecks female on the basic info screen, keeping the two choices exclusive by
 * hand, and marks the form as edited.
 */
package com.melreza.student.user.settings.info;

import android.view.View;

/**
 * 选择性别“男”
 */
class MaleClickListener implements View.OnClickListener {

    final BasisInfoActivity activity;

    MaleClickListener(BasisInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.maleButton.setChecked(true);
        activity.femaleButton.setChecked(false);
        // Set on every tap, even when male was already checked.
        activity.edited = true;
    }
}
