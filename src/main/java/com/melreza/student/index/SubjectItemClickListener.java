/*
 * Starts TeacherListActivity for the tapped subject, passing the subject bean and the id of the
 * fragment's current city as extras.
 */
package com.melreza.student.index;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.melreza.student.teacher.list.TeacherListActivity;

/**
 * 点击科目：打开当前城市该科目的老师列表
 */
class SubjectItemClickListener implements AdapterView.OnItemClickListener {

	private final IndexFragmentNew fragment;

	SubjectItemClickListener(IndexFragmentNew fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(fragment.getActivity(), TeacherListActivity.class);
		intent.putExtra("subject", fragment.subjectAdapter.getItem(position));
		// currentCity must be non-null whenever a subject can be tapped, or this line throws.
		intent.putExtra("cityId", fragment.currentCity.getId());
		fragment.startActivity(intent);
	}
}
