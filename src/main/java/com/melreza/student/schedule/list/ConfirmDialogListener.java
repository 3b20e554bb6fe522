/*
 * Confirm handler for one course: it holds the course item chosen when the dialog was built and
 * hands it to the fragment's confirmCourse only on confirm.
 */
package com.melreza.student.schedule.list;

import com.melreza.student.bean.CourseItemBean;
import com.melreza.student.widget.ConfirmDialog;

/**
 * 确认上课：向服务器确认这节课
 */
class ConfirmDialogListener implements ConfirmDialog.OnConfirmListener {

	private final ScheduleListFragment fragment;

	private final CourseItemBean item;

	ConfirmDialogListener(ScheduleListFragment fragment, CourseItemBean item) {
		this.fragment = fragment;
		this.item = item;
	}

	@Override
	public void onConfirm() {
		fragment.confirmCourse(item);
	}
}
