/*
 * Receives the grade chosen in the list dialog, stores it in UserInfoActivity.gradeItem for
 * submitInfo to send, and shows its title in gradeView.
 */
package com.melreza.user.info;

import com.melreza.model.GradeItem;
import com.melreza.widget.ListSelectDialog;

class GradeSelectListener implements ListSelectDialog.ItemSelectListener {

    final UserInfoActivity activity;

    GradeSelectListener(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelected(Object value) {
        activity.gradeItem = (GradeItem) value;
        activity.gradeView.setText(activity.gradeItem.getTitle());
    }
}
