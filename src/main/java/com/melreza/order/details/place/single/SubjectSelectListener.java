/*
 * Applies a subject picked in the ListSelectDialog to PlaceOrderActivity. It records the subject,
 * shows its name, rebuilds the teaching-mode buttons from the subject's modes and selects the
 * first mode.
 */
package com.melreza.order.details.place.single;

import android.view.View;
import android.widget.TextView;

import com.melreza.model.SubjectInfo;
import com.melreza.model.SubjectMode;
import com.melreza.widget.ListSelectDialog;

class SubjectSelectListener implements ListSelectDialog.ItemSelectListener {
	final PlaceOrderActivity activity;
	
	SubjectSelectListener(PlaceOrderActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onSelected(Object value) {
		activity.selectedSubject = (SubjectInfo) value;
		activity.subjectText.setText(activity.selectedSubject.getSubjectName());
		// Every mode view is first hidden, disabled and deselected, so buttons left from a subject
		// with more modes cannot stay clickable.
		for (TextView view : activity.modeViews) {
			view.setEnabled(false);
			view.setSelected(false);
			view.setVisibility(View.INVISIBLE);
		}
		
		// Each mode fills the view at the same index and is stored as its tag, which selectMode
		// and submitOrder read back. A subject can have at most three modes, matching modeViews.
		for (int i=0; i<activity.selectedSubject.getModeList().size(); i++) {
			SubjectMode mode = activity.selectedSubject.getModeList().get(i);
			activity.modeViews[i].setText(mode.getModeName());
			activity.modeViews[i].setEnabled(true);
			activity.modeViews[i].setVisibility(View.VISIBLE);
			activity.modeViews[i].setTag(mode);
		}

		// Selecting the first mode sets its unit price and address, so the subject needs at least
		// one mode.
		activity.selectMode(0);
	}

}
