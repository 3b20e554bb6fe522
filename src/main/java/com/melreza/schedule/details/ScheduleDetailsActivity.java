/*
 * Fills in the base details screen's confirm hooks. A confirmation dialog comes first; after the
 * server replies, it shows either an evaluation prompt or a toast followed by a reload.
 */
package com.melreza.schedule.details;

import com.melreza.model.OrderSummary;
import com.melreza.widget.ConfirmDialog;

public class ScheduleDetailsActivity extends BaseScheduleDetailsActivity {

	@Override
	protected void confirmSchedule() {
		new ConfirmDialog(ScheduleDetailsActivity.this, "您确定该课程吗？确认后，将不能恢复，系统将课时费支付给老师",
				"确定", "取消", new ConfirmCourseCallback(this)).show();
	}

	@Override
	protected void handleConfirmResult(OrderSummary getBean) {
		// Set before branching, so the caller learns the lesson changed whichever path follows.
		setResult(RESULT_OK);
		if (getBean.isComment()) {
			new ConfirmDialog(ScheduleDetailsActivity.this, String.format(
					"课程已确认,老师收到了课酬￥%s,老师教的怎么样？请给他评价吧",
					getBean.getMoney()), "马上评论", "狠心拒绝",
					new EvaluationPromptCallback(this, getBean)).show();
		} else {
			showToast(getBean.getStatusInfo());

			// 重新加载数据
			loadScheduleDetails(scheduleDetails.getScheduleInfo()
					.getCourseId());
		}
	}

}
