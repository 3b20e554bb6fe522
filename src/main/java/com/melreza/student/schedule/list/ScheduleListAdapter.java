/*
 * Backs the schedule list with paged ScheduleListBean data. merge appends each later page's
 * courses to the held list, hasMore compares the cache mode with the total page count, and getView
 * shows date and time, hours, teacher and subject for each row.
 */
package com.melreza.student.schedule.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belvebex.library.basic.adapter.DataAdapter;
import com.melreza.student.R;
import com.melreza.student.bean.CourseItemBean;
import com.melreza.student.bean.ScheduleListBean;

/**
 * 课程列表：每页的课程追加到已有列表，页数未满总页数时还有下一页
 */
class ScheduleListAdapter extends DataAdapter<ScheduleListBean> {

	private final LayoutInflater inflater;

	ScheduleListAdapter(ScheduleListFragment fragment) {
		inflater = LayoutInflater.from(fragment.getActivity());
	}

	@Override
	protected void merge(ScheduleListBean page) {
		// A page with a null list adds nothing; the held data must already have a non-null list,
		// since addAll is called on it.
		if (page.getList() != null) {
			data.getList().addAll(page.getList());
		}
	}

	@Override
	public boolean hasMore() {
		// The cache mode is the next page to load: 2 after the first page.
		return data != null && data.getPageInfo() != null && getCacheMode() <= data.getPageInfo().getTotalPage();
	}

	@Override
	public int getCount() {
		return data == null || data.getList() == null ? 0 : data.getList().size();
	}

	@Override
	public Object getItem(int position) {
		// No null or bounds check: valid only for 0 ≤ position < getCount.
		return data.getList().get(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_schedule_list, parent, false);
		}
		CourseItemBean course = data.getList().get(position);
		convertView.findViewById(R.id.divider_top).setVisibility(position == 0 ? View.VISIBLE : View.GONE);
		// Bottom and center dividers are mutually exclusive: only the last row gets the bottom
		// one, every other row gets the center one.
		convertView.findViewById(R.id.divider_bottom).setVisibility(position == getCount() - 1 ? View.VISIBLE : View.GONE);
		convertView.findViewById(R.id.divider_center).setVisibility(position == getCount() - 1 ? View.GONE : View.VISIBLE);
		((TextView) convertView.findViewById(R.id.time)).setText(course.getClassDate() + " " + course.getClassTime());
		((TextView) convertView.findViewById(R.id.class_hour)).setText(course.getCourseHour() + "小时");
		((TextView) convertView.findViewById(R.id.name)).setText(course.getTeacherName());
		((TextView) convertView.findViewById(R.id.subject)).setText(course.getSubjectName());
		return convertView;
	}
}
