/*
 * Responds to declining the review prompt by reloading the order detail through the activity, and
 * does nothing else.
 */
package com.melreza.student.order.detail;

import com.melreza.student.widget.ConfirmDialog;

/**
 * 评价提示的“狠心拒绝”：不评价，刷新已确认课程后的订单
 */
class CommentCancelListener implements ConfirmDialog.OnCancelListener {

	final OrderDetailActivity activity;

	CommentCancelListener(OrderDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCancel() {
		activity.loadOrderDetail();
	}
}
