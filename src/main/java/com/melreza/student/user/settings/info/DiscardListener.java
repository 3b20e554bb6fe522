/*
 * Cancel handler of the save-changes dialog on the basic info screen; it closes the screen without
 * saving.
 */
package com.melreza.student.user.settings.info;

import com.melreza.student.widget.ConfirmDialog;

/**
 * “是否保存修改？”对话框的取消按钮（文字为“不保存”）：放弃修改，关闭页面
 */
class DiscardListener implements ConfirmDialog.OnCancelListener {

    final BasisInfoActivity activity;

    DiscardListener(BasisInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
        activity.finish();
    }
}
