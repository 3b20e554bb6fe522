/*
 * Keeps PlaceOrderActivity's class-hour field between PriceHourEditor.MIN_CLASS_HOUR and
 * MAX_CLASS_HOUR, and recalculates the order price only when the typed value is already in range.
 */
package com.melreza.order.details.place.single;

import android.text.Editable;
import android.text.TextWatcher;

import com.melreza.order.details.PriceHourEditor;

class ClassHourWatcher implements TextWatcher {
	final PlaceOrderActivity activity;
	
	ClassHourWatcher(PlaceOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {		
		// Empty or non-numeric text fails to parse and stays 0, which is then checked against the
		// limits like any typed number.
		int hour = 0;
		try {
			hour = Integer.parseInt(activity.classHourEdit.getText().toString());
		} catch (Exception e) {
		}
		if (hour > PriceHourEditor.MAX_CLASS_HOUR) {
			// Replacing the text fires this watcher again; that second pass sees an in-range value
			// and reaches refreshPrice.
			activity.classHourEdit.setText(String.valueOf(PriceHourEditor.MAX_CLASS_HOUR));
		}
		else if(hour < PriceHourEditor.MIN_CLASS_HOUR){
			activity.classHourEdit.setText(String.valueOf(PriceHourEditor.MIN_CLASS_HOUR));
		}
		else {
			activity.refreshPrice();
		}
		// setText leaves the cursor at the start, so it is moved back after the last digit.
		activity.classHourEdit.setSelection(activity.classHourEdit.length());		
	}

}
