/*
 * Searches the loaded city list with the trimmed keyword after every edit.
 */
package com.melreza.city.all;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 输入关键字时在已加载的城市列表中搜索(SEARCH_CITY)；列表加载前不搜索
 */
class AllCityTextWatcher implements TextWatcher {

	final AllCityActivity activity;

	AllCityTextWatcher(AllCityActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Edits made before cityData loads are dropped, and input of only spaces is sent as an
		// empty keyword.
		if (activity.cityData != null) {
			activity.startTask(AllCityActivity.SEARCH_CITY, s.toString().trim());
		}
	}
}
