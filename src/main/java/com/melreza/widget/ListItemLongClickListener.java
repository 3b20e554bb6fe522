/*
 * Holds one row's position and forwards long clicks to the list's onItemLongClickListener with a
 * null parent and id 0, returning its result so true consumes the press.
 */
package com.melreza.widget;

import android.view.View;

class ListItemLongClickListener implements View.OnLongClickListener {

	final LayoutListView          list;

	final int                     position;

	ListItemLongClickListener(LayoutListView list, int position) {
		this.list	 = list;
		this.position = position;
	}

	@Override
	public boolean onLongClick(View view) {
		return list.onItemLongClickListener.onItemLongClick(null, view, position, 0);
	}

}
