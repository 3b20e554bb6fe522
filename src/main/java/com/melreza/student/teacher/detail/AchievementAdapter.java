/*
 * Shows a teacher's teaching results as one text row each; a null list gives no rows.
 */
package com.melreza.student.teacher.detail;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melreza.student.R;
import com.melreza.student.bean.AchievementItemBean;

import java.util.ArrayList;

/**
 * 老师详情的教学成果列表，每行一条内容
 */
class AchievementAdapter extends BaseAdapter {

	private final LayoutInflater inflater;
	/**
	 * Held by reference, so later edits to the list appear after the adapter is notified.
	 */
	private final ArrayList<AchievementItemBean> list;

	AchievementAdapter(TeacherDetailActivity activity, ArrayList<AchievementItemBean> list) {
		inflater = LayoutInflater.from(activity);
		this.list = list;
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		// No check here: position must be within getCount.
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_teacher_detail_text, parent, false);
		}
		((TextView) convertView.findViewById(R.id.tv_content)).setText(list.get(position).getContent());
		return convertView;
	}
}
