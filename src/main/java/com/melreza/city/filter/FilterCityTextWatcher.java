/*
 * After every edit, runs a city search over the loaded list using the trimmed keyword.
 */
package com.melreza.city.filter;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 输入关键字时在已加载的城市列表中搜索(SEARCH_CITY)；列表加载前不搜索
 */
class FilterCityTextWatcher implements TextWatcher {

	final FilterCityActivity activity;

	FilterCityTextWatcher(FilterCityActivity activity) {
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
		// Edits made before cityData exists are ignored, and input of only spaces is sent as an
		// empty keyword.
		if (activity.cityData != null) {
			activity.startTask(FilterCityActivity.SEARCH_CITY, s.toString().trim());
		}
	}
}
