/*
 * Dialog listener for confirming a lesson. On confirm it sends the loaded order and course ids as
 * a request tagged CODE_CONFIRM, and the activity routes the reply to handleConfirmResult.
 */
package com.melreza.schedule.details;

import com.belvebex.library.http.HttpParams;
import com.melreza.model.OrderSummary;
import com.melreza.widget.ConfirmDialog;

class ConfirmCourseCallback implements ConfirmDialog.ConfirmListener {

	final ScheduleDetailsActivity activity;

	ConfirmCourseCallback(ScheduleDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onConfirm() {
		HttpParams params = new HttpParams();
		params.put("order_sn",
				activity.scheduleDetails.getScheduleInfo().getOrderId());
		params.put("course_id",
				activity.scheduleDetails.getScheduleInfo().getCourseId());
		activity.get("http://api.tutor-app.example/order/confirm_course", params,
				OrderSummary.class, BaseScheduleDetailsActivity.CODE_CONFIRM);
	}

	/**
	 * Dismissing sends nothing and leaves the lesson unchanged.
	 */
	@Override
	public void onCancel() {

	}

}
