/*
 * Confirm handler for the comment prompt: it keeps the order number given at creation and passes
 * it to the fragment's openOrderEvaluate when the user confirms.
 */
package com.melreza.student.schedule.list;

import com.melreza.student.widget.ConfirmDialog;

/**
 * 马上评论：打开该订单的评价
 */
class CommentDialogListener implements ConfirmDialog.OnConfirmListener {

	private final ScheduleListFragment fragment;

	private final String orderSn;

	CommentDialogListener(ScheduleListFragment fragment, String orderSn) {
		this.fragment = fragment;
		this.orderSn = orderSn;
	}

	@Override
	public void onConfirm() {
		fragment.openOrderEvaluate(orderSn);
	}
}
