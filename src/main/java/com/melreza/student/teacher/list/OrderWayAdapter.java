/*
 * Lists sort orders and marks the row at the selected position through the title's selected state;
 * the owning activity reads the chosen item back through getSelectedItem.
 */
package com.melreza.student.teacher.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melreza.student.R;
import com.melreza.student.bean.TeacherOrderWayItemBean;

import java.util.ArrayList;

/**
 * 排序方式适配器：选中的排序方式为选中态，-1为未选
 */
class OrderWayAdapter extends BaseAdapter {

	private final LayoutInflater inflater;
	private final ArrayList<TeacherOrderWayItemBean> orderWays;
	/**
	 * -1 means no sort chosen, which selects no row.
	 */
	private int selectedPosition = -1;

	OrderWayAdapter(TeacherListActivity activity, ArrayList<TeacherOrderWayItemBean> orderWays) {
		inflater = LayoutInflater.from(activity);
		this.orderWays = orderWays;
	}

	int getSelectedPosition() {
		return selectedPosition;
	}

	void setSelectedPosition(int position) {
		selectedPosition = position;
		// Redraws so the selected state moves to the new row.
		notifyDataSetChanged();
	}

	TeacherOrderWayItemBean getSelectedItem() {
		// Valid only after an in-range position is set; with -1 the list lookup throws
		// IndexOutOfBoundsException.
		return orderWays.get(selectedPosition);
	}

	@Override
	public int getCount() {
		return orderWays == null ? 0 : orderWays.size();
	}

	@Override
	public Object getItem(int position) {
		return orderWays.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_factor_sort_list, parent, false);
		}
		TextView titleView = (TextView) convertView.findViewById(R.id.title);
		titleView.setText(orderWays.get(position).getTitle());
		// Every row's state is reset on each bind, so recycled views lose an old selection.
		titleView.setSelected(position == selectedPosition);
		return convertView;
	}
}
