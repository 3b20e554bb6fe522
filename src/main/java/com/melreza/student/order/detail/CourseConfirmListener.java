/*
 * Holds the course chosen when the confirmation dialog is built and, on confirm, submits only its
 * id through the activity's confirmCourse.
 */
package com.melreza.student.order.detail;

import com.melreza.student.bean.OrderCourseItemBean;
import com.melreza.student.widget.ConfirmDialog;

/**
 * 确认课程对话框的确认：提交该课程的确认
 */
class CourseConfirmListener implements ConfirmDialog.OnConfirmListener {

	final OrderDetailActivity activity;
	final OrderCourseItemBean course;

	CourseConfirmListener(OrderDetailActivity activity, OrderCourseItemBean course) {
		this.activity = activity;
		this.course = course;
	}

	@Override
	public void onConfirm() {
		activity.confirmCourse(course.getId());
	}
}
