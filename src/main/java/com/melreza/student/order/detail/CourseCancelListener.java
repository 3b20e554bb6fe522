/*
 * Responds to cancelling the course confirmation dialog by doing nothing, so the course state
 * stays as it was.
 */
package com.melreza.student.order.detail;

import com.melreza.student.widget.ConfirmDialog;

/**
 * 确认课程对话框的取消：课程保持未确认，对话框已自行关闭
 */
class CourseCancelListener implements ConfirmDialog.OnCancelListener {

	final OrderDetailActivity activity;

	CourseCancelListener(OrderDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCancel() {
	}
}
