/*
 * Cancel handler for the class-confirm dialog; onCancel does nothing, so no confirmation is sent.
 */
package com.melreza.student.schedule.list;

import com.melreza.student.widget.ConfirmDialog;

/**
 * 取消确认：对话框已自己关闭，不再做别的
 */
class ConfirmCancelListener implements ConfirmDialog.OnCancelListener {

	ConfirmCancelListener(ScheduleListFragment fragment) {
	}

	@Override
	public void onCancel() {
	}
}
