/*
 * Looks up the tapped course in the activity's course adapter and opens the confirmation dialog
 * only when that course reports isConfirm; other taps are ignored.
 */
package com.melreza.student.order.detail;

import android.view.View;
import android.widget.AdapterView;

import com.melreza.student.bean.OrderCourseItemBean;

/**
 * 点击课程：可确认的课程弹出确认课程对话框
 */
class CourseItemClickListener implements AdapterView.OnItemClickListener {

	final OrderDetailActivity activity;

	CourseItemClickListener(OrderDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		OrderCourseItemBean course = activity.courseAdapter.getItem(position);
		if (course.isConfirm()) {
			activity.showConfirmCourseDialog(course);
		}
	}
}
