/*
 * Receives the geocoder's reverse lookup of the located point. On success it stores the city name
 * on AllCityListActivity and shows it in that activity's view.
 */
package com.melreza.student.city;

import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;

/**
 * 定位点逆地理编码的结果：显示所在城市
 */
class ReverseGeocodeListener implements GeocodeSearch.OnGeocodeSearchListener {

	private final AllCityListActivity activity;

	ReverseGeocodeListener(AllCityListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
		// 0为成功
		if (rCode == 0 && result != null && result.getRegeocodeAddress() != null) {
			String city = result.getRegeocodeAddress().getCity();
			// A missing or empty city leaves the previous name and text untouched.
			if (city != null && city.length() > 0) {
				activity.gpsCityName = city;
				activity.gpsCityNameView.setText(city);
			}
		}
	}

	@Override
	public void onGeocodeSearched(GeocodeResult result, int rCode) {
	}
}
