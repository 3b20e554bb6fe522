/*
 * Renders a paged course timeline in which rows of data type "time" are date headers and every
 * other row is a course. The loaded page sits in the inherited data field as a CourseListPage.
 * merge appends each later page to its list, and hasMore compares the loaded row count with the
 * page info's total. Headers and courses use separate layouts and holders, picked through the two
 * view types, and only courses are clickable. Dividers are chosen from a row's neighbours at bind
 * time, so they stay right as pages are appended.
 */
package com.melreza.schedule;

import android.content.Context;
import android.text.Spanned;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvebex.library.basic.adapter.DataAdapter;
import com.melreza.model.CourseListPage;
import com.melreza.model.ScheduleItemBean;
import com.melreza.student.R;

public class ScheduleListAdapter extends DataAdapter {

	private LayoutInflater inflater;
	/**
	 * Colour applied to the hour number in each course row.
	 */
	private int highlightColor;

	@Override
	protected void merge(Object data) {
		appendPage((CourseListPage) data);
	}
	
	public ScheduleListAdapter(Context context) {
		super();
		this.inflater = LayoutInflater.from(context);
		highlightColor = context.getResources().getColor(R.color.color_E);
	}

	/**
	 * Adds a later page's rows to the list already held; a null or empty page changes nothing. It
	 * reads the last loaded row, so data must already hold at least one row.
	 */
	protected void appendPage(CourseListPage list) {
		if (list == null || list.getList() == null || list.getList().isEmpty())
			return;
		// 去掉重复的时间列
		ScheduleItemBean item1 = getScheduleItem(getCount() - 1);
		ScheduleItemBean item2 = (ScheduleItemBean) list.getList().get(0);
		// Stops a date split across pages from getting two headers: if the list ends with a course
		// on date D and the new page starts with D's time row, that row is dropped and the new
		// courses continue under the existing header.
		if (item2.getDataType().equals("time")
				&& item2.getClassDate().equals(item1.getClassDate()))
			list.getList().remove(0);
		((CourseListPage) data).getList().addAll(list.getList());
	}
	
	@Override
	public Object getItem(int position) {
		return getScheduleItem(position);
	}
	
	@Override
	public int getCount() {
		// Zero until a page with a list has been set.
		return data == null || ((CourseListPage) data).getList() == null ? 0
				: ((CourseListPage) data).getList().size();
	}

	public ScheduleItemBean getScheduleItem(int position) {
		return ((CourseListPage) data).getList().get(position);
	}

	@Override
	public boolean hasMore() {
		// Header rows count toward the loaded size; for example, 20 loaded rows against a total of
		// 45 means more to fetch.
		return data != null && ((CourseListPage) data).getList() != null
				&& ((CourseListPage) data).getList().size() < ((CourseListPage) data)
						.getPageInfo().getCount();
	}

	@Override
	public int getViewTypeCount() {
		// Type 0 is a header and type 1 a course; ListView recycles views per type, which keeps
		// the holder casts valid.
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		return getScheduleItem(position).getDataType().equals("time") ? 0 : 1;
	}

	@Override
	public boolean isEnabled(int position) {
		return getItemViewType(position) == 1;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return getItemViewType(position) == 0 ? getHeaderView(position,
				convertView) : getItemView(position, convertView);
	}

	private View getHeaderView(int position, View convertView) {
		ScheduleHeaderHolder holder = ScheduleHeaderHolder.from(inflater,
				convertView);
		// Only a header at the very top shows its top divider.
		if (position == 0)
			holder.dividerTop.setVisibility(View.VISIBLE);
		else
			holder.dividerTop.setVisibility(View.GONE);
		ScheduleItemBean item = getScheduleItem(position);
		holder.timeView.setText(item.getTitle());
		return holder.rootView;
	}

	private View getItemView(int position, View convertView) {
		ScheduleItemHolder holder = ScheduleItemHolder.from(inflater,
				convertView);
		// 如果是最后一条或下一条是时间行
		if (position + 1 == getCount()
				|| (position < getCount() && getItemViewType(position + 1) == 0)) {
			holder.dividerCenter.setVisibility(View.GONE);
			holder.dividerBottom.setVisibility(View.VISIBLE);
		} else {
			holder.dividerCenter.setVisibility(View.VISIBLE);
			holder.dividerBottom.setVisibility(View.GONE);
		}
		ScheduleItemBean item = getScheduleItem(position);
		holder.timeView.setText(item.getStartTime() + "-" + item.getEndTime());
		SpannableStringBuilder builder = new SpannableStringBuilder();
		builder.append(item.getTimeDesc());
		builder.append(" ");
		// from marks where the hour number starts, so only the number is coloured: with a
		// three-character timeDesc and courseHour 2, from is 4 and the span covers just "2".
		int from = builder.length();
		builder.append(String.valueOf(item.getCourseHour()));
		builder.setSpan(new ForegroundColorSpan(highlightColor), from,
				builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		builder.append("小时");
		holder.classHourView.setText(builder);
		holder.nameView.setText(item.getUserName());
		holder.subjectView.setText(item.getSubjectName());
		return holder.rootView;
	}

	private static class ScheduleItemHolder {
		
		View rootView;
		ImageView dividerTop;
		TextView timeView;
		TextView classHourView;
		TextView nameView;
		TextView subjectView;
		ImageView dividerCenter;
		ImageView dividerBottom;

		/**
		 * Inflates and tags a new row only when no recycled view is given; otherwise the holder
		 * comes from the tag, and rootView is reset to the returned view.
		 */
		static ScheduleItemHolder from(LayoutInflater inflater, View convertView) {
			ScheduleItemHolder holder;
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.item_schedule_list, null);
				holder = new ScheduleItemHolder();
				holder.dividerTop = (ImageView) convertView.findViewById(R.id.divider_top);
				holder.timeView = (TextView) convertView.findViewById(R.id.time);
				holder.classHourView = (TextView) convertView.findViewById(R.id.class_hour);
				holder.nameView = (TextView) convertView.findViewById(R.id.name);
				holder.subjectView = (TextView) convertView.findViewById(R.id.subject);
				holder.dividerCenter = (ImageView) convertView.findViewById(R.id.divider_center);
				holder.dividerBottom = (ImageView) convertView.findViewById(R.id.divider_bottom);
				convertView.setTag(holder);
			} else {
				holder = (ScheduleItemHolder) convertView.getTag();
			}
			holder.rootView = convertView;
			return holder;
		}
		
	}
	
	private static class ScheduleHeaderHolder {
		
		View rootView;
		ImageView dividerTop;
		TextView timeView;

		static ScheduleHeaderHolder from(LayoutInflater inflater, View convertView) {
			ScheduleHeaderHolder holder;
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.item_schedule_header_list, null);
				holder = new ScheduleHeaderHolder();
				holder.dividerTop = (ImageView) convertView.findViewById(R.id.divider_top);
				holder.timeView = (TextView) convertView.findViewById(R.id.time);
				convertView.setTag(holder);
			} else {
				holder = (ScheduleHeaderHolder) convertView.getTag();
			}
			holder.rootView = convertView;
			return holder;
		}
		
	}
	
}
