/*
 * Cancel handler for the comment prompt; onCancel does nothing, leaving the schedule list
 * unchanged.
 */
package com.melreza.student.schedule.list;

import com.melreza.student.widget.ConfirmDialog;

/**
 * 拒绝评论：对话框已自己关闭，不再做别的
 */
class CommentCancelListener implements ConfirmDialog.OnCancelListener {

	CommentCancelListener(ScheduleListFragment fragment) {
	}

	@Override
	public void onCancel() {
	}
}
