/*
 * Handles a tap on a cancel reason by passing the tapped item to updateSelectedFactor, then
 * redrawing the list so the tick follows the selection.
 */
package com.melreza.student.order.cancel;

import android.view.View;
import android.widget.AdapterView;

/**
 * 选择取消原因：记下并显示选中的原因
 */
class CancelFactorSelectListener implements AdapterView.OnItemClickListener {

	final CancelOrderActivity activity;

	CancelFactorSelectListener(CancelOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.updateSelectedFactor(activity.factorAdapter.getItem(position));
		activity.factorAdapter.notifyDataSetChanged();
	}
}
