/*
 * Hands the dialog's confirm click straight to BasisInfoActivity.submitInfo; ConfirmDialog has
 * already dismissed itself before this runs.
 */
package com.melreza.student.user.settings.info;

import com.melreza.student.widget.ConfirmDialog;

/**
 * “是否保存修改？”对话框的确认按钮（文字为“保存”）：提交资料，成功后关闭页面
 */
class SaveListener implements ConfirmDialog.OnConfirmListener {

    final BasisInfoActivity activity;

    SaveListener(BasisInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        activity.submitInfo();
    }
}
