/*
 * On a successful area-list reply, replaces and saves the app config with the returned city info,
 * but only while the config is still the default; failures are ignored.
 */
package com.melreza;

import com.belvebex.library.http.OnHttpListener;
import com.melreza.basic.BasicApp;
import com.melreza.model.CityGroupResult;
import com.melreza.model.CityInfo;

/**
 * 获取城市列表
 */
class AreaListListener extends OnHttpListener {
	final CityInfoListener parent;

	AreaListListener(CityInfoListener parent) {
		this.parent = parent;
	}

	@Override
	public void httpSuccess(int id, Object e) {
		if (BasicApp.appConfig.isDefault()) {
			CityInfo info = ((CityGroupResult) e).getCityInfo();
			if (info != null) {
				BasicApp.appConfig = info;
				BasicApp.appConfig.save();
			}
		}
	}

	@Override
	public void httpFailure(int id, Throwable e) {
	}
}
