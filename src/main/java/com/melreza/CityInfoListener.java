/*
 * Location callback that, once a city name is known, asks the area-list endpoint for that city and
 * routes the parsed CityGroupResult to AreaListListener, which may replace the default app config.
 */
package com.melreza;

import android.text.TextUtils;

import com.belvebex.library.http.HttpHandler;
import com.belvebex.library.http.HttpParams;
import com.melreza.basic.ApiEntityFactory;
import com.melreza.location.LocationHelper;
import com.melreza.model.CityGroupResult;

/**
 * @Description: 定位城市获取回调，根据城市获取配置信息
 */
class CityInfoListener implements LocationHelper.LocationCallback {
	final BaseLoadingActivity activity;

	CityInfoListener(BaseLoadingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLocated(LocationHelper locationHelper) {
		// A null or empty city sends no request, so the default config stays in place.
		if (!TextUtils.isEmpty(locationHelper.getCity())) {
			HttpHandler httpHandler = HttpHandler.create();
			HttpParams httpParams = new HttpParams("http://api.app-service.example/other/get_area_list", HttpParams.HttpType.GET);
            httpParams.setEntityFactory(new ApiEntityFactory(CityGroupResult.class, 1));
        	httpParams.put("city_name", locationHelper.getCity());
            httpHandler.httpTask(httpParams, new AreaListListener(this));
		}
	}
}
