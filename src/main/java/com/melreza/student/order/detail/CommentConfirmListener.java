/*
 * Responds to accepting the review prompt by opening the order review screen through the
 * activity's openEvaluate.
 */
package com.melreza.student.order.detail;

import com.melreza.student.widget.ConfirmDialog;

/**
 * 评价提示的“马上评论”：打开订单评价
 */
class CommentConfirmListener implements ConfirmDialog.OnConfirmListener {

	final OrderDetailActivity activity;

	CommentConfirmListener(OrderDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onConfirm() {
		activity.openEvaluate();
	}
}
