package com.melreza.student.user.settings.info;

import com.melreza.student.widget.ConfirmDialog;

/**
 * “是否保存修改？”对话框的取消按钮（文字为“不保存”）：放弃修改，关闭页面
 */
class SaveListener implements ConfirmDialog.OnCancelListener {

    final BasisInfoActivity activity;

    SaveListener(BasisInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
        activity.finish();
    }
}
