/*
 * Listener for the evaluation prompt shown after a confirmation. Declining reloads the details
 * directly, and accepting reloads them once the evaluation screen returns RESULT_OK.
 */
package com.melreza.schedule.details;

import android.content.Intent;

import com.melreza.model.OrderSummary;
import com.melreza.user.evaluation.EditEvaluationActivity;
import com.melreza.widget.ConfirmDialog;

class EvaluationPromptCallback implements ConfirmDialog.ConfirmListener {

	final ScheduleDetailsActivity activity;
	final OrderSummary orderBean;

	EvaluationPromptCallback(ScheduleDetailsActivity activity,
			OrderSummary orderBean) {
		this.activity = activity;
		this.orderBean = orderBean;
	}

	@Override
	public void onConfirm() {
		Intent intent = new Intent(activity, EditEvaluationActivity.class);
		intent.putExtra("orderId", orderBean.getOrderId());
		// Request code 1 equals REQUEST_CODE_EVALUATE, so a RESULT_OK return is handled in
		// onActivityResult.
		activity.startActivityForResult(intent, 1);
	}

	@Override
	public void onCancel() {
		activity.loadScheduleDetails(activity.scheduleDetails
				.getScheduleInfo().getCourseId());// 重新加载数据
	}

}
