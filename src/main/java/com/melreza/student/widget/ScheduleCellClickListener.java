/*
 * Flips one cell in ScheduleView's shared selected grid and redraws that cell; while selection is
 * off, it does nothing.
 */
package com.melreza.student.widget;

import android.view.View;

/**
 * 可选时点一格切换它的选中状态；格子的tag为“星期_时段”（从1起）
 */
class ScheduleCellClickListener implements View.OnClickListener {

	final ScheduleView scheduleView;

	ScheduleCellClickListener(ScheduleView scheduleView) {
		this.scheduleView = scheduleView;
	}

	@Override
	public void onClick(View v) {
		if (scheduleView.selectable) {
			String[] cell = ((String) v.getTag()).split("_");
			// The tag parts start at 1, so a tag of 3_2 maps to selected[2][1].
			int week = Integer.parseInt(cell[0]) - 1;
			int section = Integer.parseInt(cell[1]) - 1;
			scheduleView.selected[week][section] = !scheduleView.selected[week][section];
			scheduleView.setCellChecked(scheduleView.cells[week][section], scheduleView.selected[week][section]);
		}
	}
}
