/*
 * Treats change and invalidation the same way; both rebuild the cells through
 * LayoutGridView.populateViews.
 */
package com.melreza.student.widget;

import android.database.DataSetObserver;

/**
 * 适配器数据变化时重建全部格子
 */
class LayoutGridViewObserver extends DataSetObserver {

	final LayoutGridView grid;

	LayoutGridViewObserver(LayoutGridView grid) {
		this.grid = grid;
	}

	@Override
	public void onChanged() {
		grid.populateViews();
	}

	@Override
	public void onInvalidated() {
		grid.populateViews();
	}
}
