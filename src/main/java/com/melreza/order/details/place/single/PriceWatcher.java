/*
 * Keeps PlaceOrderActivity's unit price within 1 to 9999 and triggers a price refresh only when it
 * is already in range.
 */
package com.melreza.order.details.place.single;

import android.text.Editable;
import android.text.TextWatcher;

class PriceWatcher implements TextWatcher {
	final PlaceOrderActivity activity;
	
	PriceWatcher(PlaceOrderActivity activity) {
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
		// The text is parsed as a double and truncated, so "0.5" counts as 0 and becomes "1".
		// "12.5" passes as 12 and its text is kept. Empty text also becomes "1".
		int price = 0;
		try {
			price = (int) Double.parseDouble(activity.unitPriceEdit.getText().toString());
		} catch (Exception e) {
		}
		if (price > 9999) {
			// The new text re-enters this watcher, which then finds it in range and calls
			// refreshPrice.
			activity.unitPriceEdit.setText(String.valueOf(9999));
		}
		else if(price < 1){
			activity.unitPriceEdit.setText(String.valueOf(1));
		}
		else {
			activity.refreshPrice();
		}
		activity.unitPriceEdit.setSelection(activity.unitPriceEdit.length());
	}
}
