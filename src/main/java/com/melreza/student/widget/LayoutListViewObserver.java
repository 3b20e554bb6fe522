/*
 * Treats change and invalidation the same way; both rebuild the rows through
 * LayoutListView.populateViews.
 */
package com.melreza.student.widget;

import android.database.DataSetObserver;

/**
 * 适配器数据变化时重建全部行
 */
class LayoutListViewObserver extends DataSetObserver {

	final LayoutListView list;

	LayoutListViewObserver(LayoutListView list) {
		this.list = list;
	}

	@Override
	public void onChanged() {
		list.populateViews();
	}

	@Override
	public void onInvalidated() {
		list.populateViews();
	}
}
