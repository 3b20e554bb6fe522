/*
 * Calls LayoutListView.refreshViews whenever the adapter reports its data changed or invalidated,
 * treating both cases the same.
 */
package com.melreza.widget;

import android.database.DataSetObserver;

class ListDataObserver extends DataSetObserver {

	final LayoutListView          list;

	ListDataObserver(LayoutListView list) {
		this.list = list;
	}

	@Override
	public void onChanged() {
		list.refreshViews();
	}

	@Override
	public void onInvalidated() {
		list.refreshViews();
	}

}
