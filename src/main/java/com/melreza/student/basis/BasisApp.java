/*
 * Application subclass whose onCreate fills static fields the rest of the app reads: version info,
 * device id, screen sides, the image loader, the location helper, the saved login user and the
 * selected city. It also sets up crash reporting, push and analytics. The static helpers
 * setJPushAlias, clearCache and getCacheSize reach the app through instance, so they rely on
 * onCreate having run. clearCache and getCacheSize cover the same caches: the files in the image
 * folder under the cache directory, plus the city, index, subject and search-history stores.
 */
package com.melreza.student.basis;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.belvebex.library.basis.gadget.CrashHandler;
import com.belvebex.library.bitmap.BitmapConfig;
import com.belvebex.library.bitmap.BitmapHandler;
import com.belvebex.library.http.HttpHandler;
import com.melreza.student.bean.CityIndexListBean;
import com.melreza.student.bean.CityItemBean;
import com.melreza.student.bean.CityListBean;
import com.melreza.student.bean.IndexBean;
import com.melreza.student.bean.IndexTeacherListBean;
import com.melreza.student.bean.LoginBean;
import com.melreza.student.bean.SubjectTypeListBean;
import com.melreza.student.teacher.search.history.SearchHistory;

import image.FileSizeFormatter;
import image.LocationHelper;

import analytics.AnalyticsAgent;

import java.io.File;
import java.util.Set;

public class BasisApp extends Application 
{
	/**
	 * Set first in onCreate; the static methods below use it as their Context.
	 */
	public static BasisApp instance;

	/**
	 * Read once at startup and sent as APP-IMEI in request headers.
	 */
	public static String imei;
	
	/**
	 * These sides do not depend on orientation: the short side is the smaller pixel dimension at
	 * startup.
	 */
	public static int screenShortSide;
	public static int screenLongSide;
	
	/**
	 * These defaults stay in place when the package lookup fails.
	 */
	public static int versionCode=1;
	public static String versionName="1.0.0";
	
	public static BitmapHandler bitmapHandler;
	public static LocationHelper requestHandler;
	
	/**
	 * Loaded from storage in onCreate. Its token feeds the APP-TOKEN header and the push alias,
	 * and null means no user is logged in.
	 */
	public static LoginBean loginUser;
	public static CityItemBean selectedCity;
	
	
	@Override
	public void onCreate() 
	{
		super.onCreate();
		instance=this;

		readVersionInfo();
		
		initCrashHandler();
		
		readImei();
		
		readScreenSize();
		
		initHandler();
		
		initBitmapConfig();	
		
		HttpHandler.configDebug(true);
		
		loginUser=LoginBean.read(this);	
		
		selectedCity=CityItemBean.readSelectedCity(this);	
				
		initJPush();	
		
		initLogger();
	}
	
	private void initCrashHandler()
	{
		CrashHandler crashHandler=CrashHandler.getInstance();
		crashHandler.setAutoDel(true);
		crashHandler.setSendLog(true);
		crashHandler.setFromEmail("crashlog@mail.example", "YOUR_SMTP_PASSWORD");
		crashHandler.setHost("smtp.163.com", "25");
		crashHandler.setToEmail("crashlog@mail.example");
		crashHandler.init(this.getApplicationContext(), true);      
	}
	
	private void readVersionInfo()
	{
		try 
		{
			PackageInfo info=this.getPackageManager().getPackageInfo(this.getPackageName(), 0);
			versionCode=info.versionCode;
			versionName=info.versionName;
		} 
		catch (PackageManager.NameNotFoundException e) 
		{
			// keep the default version values
		}
	}

	private void readImei()
	{
		TelephonyManager TelephonyMgr = (TelephonyManager)this.getSystemService(Context.TELEPHONY_SERVICE); 
		imei =  TelephonyMgr.getDeviceId();		
	}
	
	private void readScreenSize()
	{
		WindowManager wm=(WindowManager)this.getSystemService(Context.WINDOW_SERVICE);
		Display display=wm.getDefaultDisplay();
		DisplayMetrics dm=new DisplayMetrics();
		display.getMetrics(dm);
		
		// A square screen counts as not vertical, so the height becomes the short side. Both
		// 1080x1920 and 1920x1080 give short 1080 and long 1920.
		boolean vertical=dm.widthPixels<dm.heightPixels;	
		
		screenShortSide=vertical?dm.widthPixels:dm.heightPixels;
		screenLongSide=vertical?dm.heightPixels:dm.widthPixels;
	}
	
	private void initHandler()
	{		
		requestHandler=LocationHelper.getInstance();
	    requestHandler.init(this);
	}
	
	private void initBitmapConfig()
	{
		BitmapConfig config=new BitmapConfig(this);
		// clearCache and getCacheSize build this same folder path, so all three must change
		// together. The disk size is 15 MiB, which is 15,728,640 bytes.
		config.setCachePath(new File(this.getCacheDir().getPath()+"/data/img/"));
		config.setDiskCacheSize(15*1024*1024);
		
		//配置框架组件
		bitmapHandler=BitmapHandler.create();
		bitmapHandler.init(config);
	}

	private void initLogger()
	{
		AnalyticsAgent.setDebugMode(false);
	}
	
	//极光推送
	private void initJPush()
	{
		JPushInterface.init(this);     	// 初始化 JPush
		JPushInterface.setDebugMode(true); 	// 开启日志
	}
	
	public static void setJPushAlias()
	{
		// A logged-in user's token becomes the alias; with no user an empty alias is set.
		String alias=loginUser!=null?loginUser.getToken():"";
		JPushInterface.setAlias(instance, alias,new AliasCallback());
	}
	
	public static void clearCache()
	{
		// Only files directly in the image folder are deleted, not nested folders. Each data
		// store's own clear method then runs.
		File cacheFolder=new File(instance.getCacheDir().getPath()+"/data/img/");
		if(cacheFolder!=null&&cacheFolder.exists())
		{
			File[] cacheFiles=cacheFolder.listFiles();		
			for(File f:cacheFiles)
				f.delete();
		}
		
		CityListBean.clearAll();
		CityListBean.clearFilter();
		CityIndexListBean.clear();

		IndexBean.clear();
		IndexTeacherListBean.clear();
		
		SubjectTypeListBean.clear();
		
		SearchHistory.clear();
	}
	
	/**
	 * Returns the total in bytes and prints each part through FileSizeFormatter. For example,
	 * 2,000,000 image bytes plus 5,000 from the stores returns 2,005,000.
	 */
	public static long getCacheSize()
	{
		long size=0;

		File cacheFolder=new File(instance.getCacheDir().getPath()+"/data/img/");
		if(cacheFolder.isDirectory())
		{
			File[] cacheFiles=cacheFolder.listFiles();	
			long imgSize=0;
			for(File f:cacheFiles)
				imgSize+=f.length();
			
			System.out.println("图片缓存大小->"+FileSizeFormatter.format(imgSize));
			
			size+=imgSize;
		}
		
		long citySize=CityListBean.getCacheSize()+CityIndexListBean.getCacheSize();	
		System.out.println("城市数据缓存大小->"+FileSizeFormatter.format(citySize));
		
		long indexSize=IndexBean.getCacheSize()+IndexTeacherListBean.getCacheSize();
		System.out.println("首页数据缓存大小->"+FileSizeFormatter.format(indexSize));
		
		long subjectSize=SubjectTypeListBean.getCacheSize();
		System.out.println("科目数据缓存大小->"+FileSizeFormatter.format(subjectSize));
		
		long searchHistorySize=SearchHistory.getCacheSize();
		System.out.println("搜索历史记录缓存大小->"+FileSizeFormatter.format(searchHistorySize));
		
		return size+citySize+indexSize+subjectSize+searchHistorySize;
	}
	
	/**
	 * Sets the push alias again when JPush reports a timeout (6002).
	 */
	private static final class AliasCallback implements TagAliasCallback 
	{
		@Override
		public void gotResult(int status, String alias, Set<String> tags) 
		{
			// setJPushAlias reads loginUser again, so each retry uses the current token. It
			// retries on every 6002 with no limit.
			if (status == 6002)
				setJPushAlias();
		}
	}
}
