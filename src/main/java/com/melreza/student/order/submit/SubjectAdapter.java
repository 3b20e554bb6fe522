/*
 * Lists a teacher's subjects as tick-list rows and ticks every row whose subject id equals the
 * selected id; setSelectedSubjectId redraws so the tick follows the selection.
 */
package com.melreza.student.order.submit;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melreza.student.R;
import com.melreza.student.bean.TeacherTechSubjectBean;

import java.util.ArrayList;

/**
 * 老师的授课科目：已选科目打勾
 */
class SubjectAdapter extends BaseAdapter {

	final TechSubjectListActivity activity;
	final ArrayList<TeacherTechSubjectBean> subjects;
	/**
	 * Null until set, which ticks no row.
	 */
	private String selectedSubjectId;

	SubjectAdapter(TechSubjectListActivity activity, ArrayList<TeacherTechSubjectBean> subjects) {
		this.activity = activity;
		this.subjects = subjects;
	}

	void setSelectedSubjectId(String subjectId) {
		selectedSubjectId = subjectId;
		// Notifies the list so visible rows rebind and the tick moves.
		notifyDataSetChanged();
	}

	TeacherTechSubjectBean getSubject(int position) {
		return subjects.get(position);
	}

	@Override
	public int getCount() {
		// A null list gives zero rows instead of failing.
		return subjects == null ? 0 : subjects.size();
	}

	@Override
	public Object getItem(int position) {
		return getSubject(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(R.layout.item_bank_list, parent, false);
		}
		TeacherTechSubjectBean subject = getSubject(position);
		// With three rows, row 0 shows top and center dividers, row 1 center only and row 2 bottom
		// only; a single row shows top and bottom.
		convertView.findViewById(R.id.divider_top).setVisibility(position == 0 ? View.VISIBLE : View.GONE);
		convertView.findViewById(R.id.divider_center).setVisibility(position + 1 < getCount() ? View.VISIBLE : View.GONE);
		convertView.findViewById(R.id.divider_bottom).setVisibility(position + 1 == getCount() ? View.VISIBLE : View.GONE);
		((TextView) convertView.findViewById(R.id.name)).setText(subject.getSubjectName());
		// A subject with a null id is never ticked.
		boolean selected = subject.getSubjectId() != null && subject.getSubjectId().equals(selectedSubjectId);
		// INVISIBLE rather than GONE keeps the tick's space reserved in the row.
		convertView.findViewById(R.id.tick).setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
		return convertView;
	}
}
