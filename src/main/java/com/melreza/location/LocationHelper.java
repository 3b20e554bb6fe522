/*
 * Wraps an AMapLocationClient started in the constructor and keeps the last city and coordinates.
 * Each waiting LocationCallback is called once on the next finished location and then dropped.
 * addCallback after any finished location answers at once from the stored values.
 */
package com.melreza.location;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;

import java.util.ArrayList;

/**
 * 定位辅助：创建时开始定位，每次定位结束时在主线程回调一次等待中的回调
 */
public class LocationHelper implements AMapLocationListener {

	private final AMapLocationClient locationClient;

	// 等待定位结果的回调，回调后移除
	private final ArrayList<LocationCallback> callbacks = new ArrayList<LocationCallback>();

	// 是否已有一次定位结束(成功或失败)
	private boolean located;

	private String city;

	private double longitude;

	private double latitude;

	public LocationHelper(Context context) {
		locationClient = new AMapLocationClient(context);
		locationClient.setLocationListener(this);
		locationClient.startLocation();
	}

	/**
	 * 等待当前定位的结果；已定位结束时马上回调
	 */
	public void addCallback(LocationCallback callback) {
		if (located) {
			callback.onLocated(this);
		} else if (!callbacks.contains(callback)) {
			callbacks.add(callback);
		}
	}

	/**
	 * 重新定位，结束时回调
	 */
	public void startLocation(LocationCallback callback) {
		// Unlike addCallback, this always waits for a fresh result, even after an earlier one.
		if (!callbacks.contains(callback)) {
			callbacks.add(callback);
		}
		locationClient.startLocation();
	}

	/**
	 * 不再等待结果；没有等待的回调时停止定位
	 */
	public void stopLocation(LocationCallback callback) {
		callbacks.remove(callback);
		if (callbacks.isEmpty()) {
			locationClient.stopLocation();
		}
	}

	@Override
	public void onLocationChanged(AMapLocation location) {
		// 失败时城市置空，坐标保留上次成功的结果
		if (location.getErrorCode() == 0) {
			city = location.getCity();
			longitude = location.getLongitude();
			latitude = location.getLatitude();
		} else {
			// Coordinates stay from the last success, or 0 if there was none.
			city = "";
		}
		located = true;
		// Copied and cleared before calling out, so a callback that calls startLocation again
		// waits for the next result instead of running in this loop.
		ArrayList<LocationCallback> waiting = new ArrayList<LocationCallback>(callbacks);
		callbacks.clear();
		for (LocationCallback callback : waiting) {
			callback.onLocated(this);
		}
	}

	/**
	 * 定位到的城市，未定位或定位失败时为空
	 */
	public String getCity() {
		return city;
	}

	public double getLongitude() {
		return longitude;
	}

	public double getLatitude() {
		return latitude;
	}

	/**
	 * 定位结束回调
	 */
	public interface LocationCallback {
		void onLocated(LocationHelper locationHelper);
	}
}
