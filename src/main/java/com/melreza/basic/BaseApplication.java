/*
 * Sets up the application at startup and fills the static fields the rest of the app reads: the
 * application instance, version data, device id, screen sides, bitmap handler, saved user session,
 * saved city config and a location helper. onCreate assigns instance before anything else, so
 * every later step and setPushAlias can reach the app through it. The push alias is the session
 * token, and AliasCallback calls setPushAlias again on a 6002 result.
 */
package com.melreza.basic;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import cn.jpush.android.api.JPushInterface;

import com.belvebex.library.bitmap.BitmapConfig;
import com.belvebex.library.bitmap.BitmapHandler;
import com.belvebex.library.core.Log;
import com.belvebex.library.http.HttpHandler;
import com.melreza.location.LocationHelper;
import com.melreza.model.CityInfo;
import com.melreza.model.UserSession;
import com.melreza.student.basis.BasisApp;

public class BaseApplication extends BasisApp {

	/** 版本号 */
	public static int versionCode = 1;

	/** 版本名称 */
	public static String versionName = "1.0.0";
	
	/** 设备号 */
	public static String deviceId;
	
	/** 屏幕短边尺寸 */
	public static int screenShortSide;
	
	/** 屏幕长边尺寸 */
	public static int screenLongSide;
	
	/** 图片处理器 */
	public static BitmapHandler bitmapHandler;
	
	/** userSession */
	public static UserSession userSession;
	
	/** 公共配置 */
	public static CityInfo appConfig;
	
	/** 定位辅助 */
	public static LocationHelper statistics;
	
	/** BasicApp的实例 */
	public static BasicApp instance;

	@Override
	public void onCreate() {
		super.onCreate();
		// The cast requires the running application class to be BasicApp or a subclass of it;
		// otherwise onCreate throws ClassCastException.
		instance = (BasicApp) this;

		loadVersionInfo();
		loadDeviceId();
		loadScreenSize();
		initBitmapHandler();
		HttpHandler.configDebug(true);
		Log.isDebug = true;
		
		// setPushAlias reads this field and falls back to an empty alias when it is null.
		userSession = UserSession.read();
		initPush();
		
		appConfig = CityInfo.read();
		statistics = new LocationHelper(this);
	}
	
	/** 加载版本信息 */
	private void loadVersionInfo() {
		try {
			PackageManager packageManager = getPackageManager();
			PackageInfo packageInfo = packageManager.getPackageInfo(getPackageName(), 0);
			// On NameNotFoundException the fields keep their defaults of 1 and "1.0.0".
			versionCode = packageInfo.versionCode;
			versionName = packageInfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {}
	}
	
	/** 加载设备号 */
	private void loadDeviceId() {
		TelephonyManager telephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
		// deviceId may be null where the device reports no id.
		deviceId = telephonyManager.getDeviceId();
	}
	
	/** 加载屏幕尺寸 */
	private void loadScreenSize() {
		WindowManager windowManager= (WindowManager) getSystemService(WINDOW_SERVICE);
		Display display = windowManager.getDefaultDisplay();
		DisplayMetrics dm = new DisplayMetrics();
		display.getMetrics(dm);
		// Sorts the sides regardless of orientation: 1080x1920 and 1920x1080 both give short 1080
		// and long 1920. A square screen takes height as short and width as long, and the two are
		// equal.
		boolean portraitScreen = dm.widthPixels < dm.heightPixels;
		screenShortSide = portraitScreen ? dm.widthPixels : dm.heightPixels;
		screenLongSide = portraitScreen ? dm.heightPixels : dm.widthPixels;
	}
	
	/** 初始化图片处理器 */
	private void initBitmapHandler() {
		BitmapConfig imageConfig = new BitmapConfig(this);
		// 15 * 1024 * 1024 = 15728640 is the disk cache limit set on the config before the handler
		// is initialised with it.
		imageConfig.setDiskCacheSize(15 * 1024 * 1024);
		bitmapHandler = BitmapHandler.create();
		bitmapHandler.init(imageConfig);
	}
	
	/** 初始极光推送 */
	public void initPush() {	
		JPushInterface.init(this);
	}
	
	/** 设置推送别名 */
	public static void setPushAlias() {
		// The alias is the session token, or the empty string when there is no session.
		String alias = (userSession != null) ? userSession.getToken() : "";
		// Each call creates a new AliasCallback. On status 6002 that callback calls this method
		// again, so every such result sends the alias once more.
		JPushInterface.setAlias(instance, alias, new AliasCallback());
	}
}
