/*
 * Handles clicks for one row, created with that row's position; it expects the list's
 * onItemClickListener to be set and passes the position as both position and id.
 */
package com.melreza.student.widget;

import android.view.View;

/**
 * 某一行的点击，转给列表的OnItemClickListener（没有AdapterView，parent为null，id为位置）
 */
class LayoutListViewItemClickListener implements View.OnClickListener {

	final LayoutListView list;
	final int position;

	LayoutListViewItemClickListener(LayoutListView list, int position) {
		this.list = list;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		list.onItemClickListener.onItemClick(null, v, position, position);
	}
}
