/*
 * Receives the sex chosen in the list dialog, stores it in UserInfoActivity.sexItem for submitInfo
 * to send, and shows its title in sexView.
 */
package com.melreza.user.info;

import com.melreza.model.SexItem;
import com.melreza.widget.ListSelectDialog;

class SexSelectListener implements ListSelectDialog.ItemSelectListener {

    final UserInfoActivity activity;

    SexSelectListener(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelected(Object value) {
        activity.sexItem = (SexItem) value;
        activity.sexView.setText(activity.sexItem.getTitle());
    }
}
