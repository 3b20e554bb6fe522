/*
 * Shows an order's course list with the weekday, date, time range and a status text colored from
 * the course's color string, drawing dividers by position. Rows are recycled, so each bind resets
 * every view it touches.
 */
package com.melreza.student.order.detail;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melreza.student.R;
import com.melreza.student.bean.OrderCourseItemBean;

import java.util.ArrayList;

/**
 * 订单的课程列表：星期、日期、时段和状态
 */
class OrderCourseAdapter extends BaseAdapter {

	final OrderDetailActivity activity;
	final ArrayList<OrderCourseItemBean> courses;

	OrderCourseAdapter(OrderDetailActivity activity, ArrayList<OrderCourseItemBean> courses) {
		this.activity = activity;
		this.courses = courses;
	}

	@Override
	public int getCount() {
		// A null list yields zero rows.
		return courses == null ? 0 : courses.size();
	}

	@Override
	public OrderCourseItemBean getItem(int position) {
		return courses.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(R.layout.item_course_order_details_list, parent, false);
			TextView inflatedStatus = (TextView) convertView.findViewById(R.id.status);
			// The layout's original colors are saved once at inflation, before any row recolors
			// the view; reading them at bind time would return the previous row's color.
			inflatedStatus.setTag(inflatedStatus.getTextColors());
		}
		OrderCourseItemBean course = getItem(position);
		convertView.findViewById(R.id.divider_top).setVisibility(position == 0 ? View.VISIBLE : View.GONE);
		// The center divider shows on every row but the last, so a single row shows only the top
		// and bottom dividers.
		convertView.findViewById(R.id.divider_center).setVisibility(position + 1 < getCount() ? View.VISIBLE : View.GONE);
		convertView.findViewById(R.id.divider_bottom).setVisibility(position + 1 == getCount() ? View.VISIBLE : View.GONE);
		((TextView) convertView.findViewById(R.id.week)).setText(course.getWeekDesc());
		((TextView) convertView.findViewById(R.id.date)).setText(course.getDateDesc());
		((TextView) convertView.findViewById(R.id.time)).setText(course.getTimeInterval());
		TextView statusView = (TextView) convertView.findViewById(R.id.status);
		statusView.setText(course.getStatusDesc());
		try {
			// Color.parseColor throws for a null or unparsable string; for example, "#00AA00"
			// parses but "abc" does not, and the catch then restores the saved colors.
			statusView.setTextColor(Color.parseColor(course.getStatusColor()));
		} catch (Exception e) {
			// no colour or not #RRGGBB: the layout's colour is used
			statusView.setTextColor((ColorStateList) statusView.getTag());
		}
		return convertView;
	}
}
