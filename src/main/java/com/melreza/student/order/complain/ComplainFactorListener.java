/*
 * Handles a tap on a complaint reason by passing the item to showSelectedFactor and then redrawing
 * the list, so the ticks reflect whatever selectedFactor now holds.
 */
package com.melreza.student.order.complain;

import android.view.View;
import android.widget.AdapterView;

/**
 * 选择申诉原因：记下并显示选中的原因
 */
class ComplainFactorListener implements AdapterView.OnItemClickListener {

	final ComplainOrderActivity activity;

	ComplainFactorListener(ComplainOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.showSelectedFactor(activity.factorAdapter.getItem(position));
		activity.factorAdapter.notifyDataSetChanged();
	}
}
