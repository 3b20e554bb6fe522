/*
 * Reuses the teacher row built by the parent adapter and shows a rank on it, derived purely from
 * the list position.
 */
package com.melreza.student.teacher.sort;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melreza.student.R;
import com.melreza.student.teacher.list.TeacherListAdapter;

/**
 * 老师排行适配器：老师行前加名次（从1开始）
 */
class TeacherRankAdapter extends TeacherListAdapter {

	TeacherRankAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = super.getView(position, convertView, parent);
		TextView rankView = (TextView) view.findViewById(R.id.tv_rank);
		// Made visible on every bind rather than relying on the row layout's default.
		rankView.setVisibility(View.VISIBLE);
		// The rank is the position plus one, so position 0 shows 1 and position 9 shows 10.
		rankView.setText(String.valueOf(position + 1));
		return view;
	}
}
