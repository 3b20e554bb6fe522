/*
 * Wraps one AMap location client in a lazily created singleton. init builds the client and
 * registers this object as its listener; startLocation stores a callback and starts the client;
 * deactivate clears the callback and stops it. Each fix the client reports arrives in
 * onLocationChanged, which keeps successful fixes for the getters and passes either the fix or its
 * error code to whichever callback is current. init must run before startLocation or deactivate,
 * since locationClient stays null until then.
 */
package image;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;

/**
 * 定位辅助：包装AMap定位，全应用共用一个实例（BasisApp.requestHandler），
 * 保存最后一次成功的定位，并把定位结果交给当前的LocationCallback
 */
public class LocationHelper implements AMapLocationListener {

	private static LocationHelper instance;

	private AMapLocationClient locationClient;

	private LocationCallback callback;

	/** 最后一次成功的定位，没有时为null */
	private AMapLocation lastLocation;

	public static LocationHelper getInstance() {
		if (instance == null) {
			instance = new LocationHelper();
		}
		return instance;
	}

	/**
	 * 创建定位客户端，应用启动时调用
	 */
	public void init(Context context) {
		// The application context keeps this long-lived singleton from holding on to an Activity.
		locationClient = new AMapLocationClient(context.getApplicationContext());
		locationClient.setLocationListener(this);
	}

	/**
	 * 开始定位，结果交给callback（替换之前的callback）
	 */
	public void startLocation(LocationCallback callback) {
		// Only one callback is held, so a second startLocation silently replaces the first
		// receiver.
		this.callback = callback;
		locationClient.startLocation();
	}

	/**
	 * 停止定位，之后不再通知callback
	 */
	public void deactivate() {
		// With callback null, a fix that still arrives updates lastLocation but reaches no one.
		callback = null;
		locationClient.stopLocation();
	}

	public AMapLocation getLastLocation() {
		return lastLocation;
	}

	/** 纬度，没有定位时为0 */
	public double getLatitude() {
		return lastLocation == null ? 0 : lastLocation.getLatitude();
	}

	/** 经度，没有定位时为0 */
	public double getLongitude() {
		return lastLocation == null ? 0 : lastLocation.getLongitude();
	}

	@Override
	public void onLocationChanged(AMapLocation location) {
		// 错误码0为定位成功；失败时把错误码交给onStatusChanged
		if (location.getErrorCode() == 0) {
			// Only fixes with error code 0 replace lastLocation, so a failed fix leaves the
			// previous good one readable.
			lastLocation = location;
			if (callback != null) {
				callback.onLocationChanged(location);
			}
		} else if (callback != null) {
			callback.onStatusChanged(location.getErrorCode());
		}
	}

	/**
	 * 定位回调
	 */
	public interface LocationCallback {

		/** 定位成功 */
		void onLocationChanged(AMapLocation location);

		/** 定位失败，status为错误码 */
		void onStatusChanged(int status);
	}
}
