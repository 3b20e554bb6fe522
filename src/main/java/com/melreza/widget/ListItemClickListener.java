/*
 * Holds one row's position from creation and reports clicks on that row to the list's
 * onItemClickListener with a null parent and id 0.
 */
package com.melreza.widget;

import android.view.View;

class ListItemClickListener implements View.OnClickListener {

	final LayoutListView          list;

	final int                     position;

	ListItemClickListener(LayoutListView lv, int pos) {
		list		 = lv;
		position = pos;
	}

	@Override
	public void onClick(View view) {
		list.onItemClickListener.onItemClick(null, view, position, 0);
	}

}
