/*
 * Opens the detail page of the teacher tapped in the left list, finding the teacher's id through
 * the fragment's leftTeacherAdapter.
 */
package com.melreza.student.index;

import android.view.View;
import android.widget.AdapterView;

/**
 * 点击左边推荐老师：打开老师详情
 */
class LeftTeacherClickListener implements AdapterView.OnItemClickListener {

	private final IndexFragmentNew fragment;

	LeftTeacherClickListener(IndexFragmentNew fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		fragment.openTeacherDetail(fragment.leftTeacherAdapter.getItem(position).getId());
	}
}
