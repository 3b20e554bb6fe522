/*
 * Requests a new layout of the LayoutGridView whenever its adapter reports changed or invalidated
 * data; both cases act the same.
 */
package com.melreza.widget;

import android.database.DataSetObserver;

class GridViewDataObserver extends DataSetObserver {

	final LayoutGridView          grid;

	GridViewDataObserver(LayoutGridView grid) {
		this.grid = grid;
	}

	@Override
	public void onChanged() {
		grid.requestLayout();
	}

	@Override
	public void onInvalidated() {
		grid.requestLayout();
	}

}
