/*
 * Reports a child click to the grid's onItemClickListener, taking the position from the Integer
 * tag stored under the view's own id and passing a null parent.
 */
package com.melreza.widget;

import android.view.View;

class GridItemClickListener implements View.OnClickListener {

	final LayoutGridView          grid;

	GridItemClickListener(LayoutGridView grid) {
		this.grid = grid;
	}

	@Override
	public void onClick(View view) {
		int position = Integer.class.cast(view.getTag(view.getId()));
		if (grid.onItemClickListener != null) {
			grid.onItemClickListener.onItemClick(null, view, position, view.getId());
		}
	}

}
