/*
 * Shows a weekly grid of 7 days by 3 sections as image cells from view_schedule, marking chosen
 * cells with a check image. Each cell is found by a resource name built from iv_class_ plus week
 * and section digits and tagged "week_section" for ScheduleCellClickListener. setTime marks cells
 * from TimeItemBean entries, getTime serializes the selected matrix, and clickCell simulates a tap
 * through the same id lookup.
 */
package com.melreza.student.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.melreza.student.R;
import com.melreza.student.bean.TimeItemBean;
import com.melreza.student.bean.TimeListBean;

import java.util.ArrayList;

public class ScheduleView extends FrameLayout {
	ImageView[][] cells = new ImageView[7][3];
	boolean[][] selected = new boolean[7][3];
	boolean selectable = true;
	private OnClickListener cellClickListener = new ScheduleCellClickListener(this);

	public ScheduleView(Context context, AttributeSet attrs) {
		super(context, attrs);
		View view = LayoutInflater.from(context).inflate(R.layout.view_schedule, null);
		// Loops are 1-based to match names from iv_class_11 to iv_class_73, while the arrays are
		// 0-based, hence the minus one.
		for (int i = 1; i < 8; i++) {
			for (int j = 1; j < 4; j++) {
				int elementId = getResources().getIdentifier("iv_class_" + i + j, "id", context.getPackageName());
				cells[i - 1][j - 1] = (ImageView) view.findViewById(elementId);
				cells[i - 1][j - 1].setTag(i + "_" + j);
				cells[i - 1][j - 1].setOnClickListener(cellClickListener);
			}
		}
		addView(view);
	}

	public void setTime(TimeListBean timeListBean) {
		if (timeListBean.getList() != null) {
			setTime(timeListBean.getList());
		}
	}

	public void setTime(ArrayList<TimeItemBean> timeList) {
		for (TimeItemBean timeItemBean : timeList) {
			// Week must be 1..7 and section 1..3 or the array index throws; this call only changes
			// cell images, not selected.
			setCellChecked(cells[timeItemBean.getWeek() - 1][timeItemBean.getSection() - 1], true);
		}
	}

	public String getTime() {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < selected.length; i++) {
			// Only the first selected section of each day is emitted, as "day,section" joined by
			// |: day 1 section 2 plus day 3 section 1 give "1,2|3,1".
			if (selected[i][0]) {
				sb.append(i + 1).append(",").append(1).append("|");
			} else if (selected[i][1]) {
				sb.append(i + 1).append(",").append(2).append("|");
			} else if (selected[i][2]) {
				sb.append(i + 1).append(",").append(3).append("|");
			}
		}
		if (sb.length() > 0) {
			sb.setLength(sb.length() - 1);// 剔除最后一个|
		}
		return sb.toString();
	}

	public void setSelectable(boolean selectable) {
		this.selectable = selectable;
	}

	public void setCellChecked(ImageView cell, boolean checked) {
		if (checked) {
			cell.setImageResource(R.drawable.ic_choise_selected);
		} else {
			cell.setImageResource(R.drawable.transparent);
		}
	}

	public void clickCell(int week, int section) {
		int elementId = getResources().getIdentifier("iv_class_" + week + section, "id", getContext().getPackageName());
		// Searches the inflated root, child 0, for the cell and clicks it, running the same
		// listener as a real tap.
		getChildAt(0).findViewById(elementId).performClick();
	}

	public boolean[][] getCheckInfo() {
		// Returns the internal array itself, so callers see and can change live selection state.
		return selected;
	}
}
