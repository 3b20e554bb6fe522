/*
 * Handles clicks for one cell, created with that cell's index; it expects the grid's
 * onItemClickListener to be set and passes the index as both position and id.
 */
package com.melreza.student.widget;

import android.view.View;

/**
 * 某一格的点击，转给网格的OnItemClickListener（没有AdapterView，parent为null，id为位置）
 */
class LayoutGridViewItemClickListener implements View.OnClickListener {

	final LayoutGridView grid;
	final int index;

	LayoutGridViewItemClickListener(LayoutGridView grid, int index) {
		this.grid = grid;
		this.index = index;
	}

	@Override
	public void onClick(View v) {
		grid.onItemClickListener.onItemClick(null, v, index, index);
	}
}
