/*
 * Holds the settings for the bitmap loader. The constructor records the display size in static
 * fields, and setters fill the per-instance options. BitmapHandler.init later reads these options,
 * substitutes defaults for missing caches, factories, sizes and pool size, and writes the results
 * back through the same setters and package fields. getDiskCacheDir supplies the default cache
 * folder when no path was set.
 */
package com.belvebex.library.bitmap;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.belvebex.library.bitmap.cache.disk.DiskCache;
import com.belvebex.library.bitmap.cache.memory.MemoryCache;
import com.belvebex.library.bitmap.decode.DecodeFactory;
import com.belvebex.library.bitmap.fetcher.FetcherFactory;

import java.io.File;

/**
 * Bitmap配置<br>
 */
public class BitmapConfig {

	//屏幕宽度
	static int screenWidth = 0;
	//屏幕高度
	static int screenHeight = 0;
	//内存缓存占APP内存百分比
	static float memoryCachePercent = 0.3f;
	//最小内存缓存
	static int minMemoryCacheSize = 2 * 1024 * 1024;
	//最小磁盘缓存
	static int minDiskCacheSize = 5 * 1024 * 1024;
	//最小线程池
	static int minPoolSize = 5;

	//APP上下文
	private Context context;
	//内存缓存
	private MemoryCache memoryCache;
	//磁盘缓存
	private DiskCache diskCache;
	//获取器工厂
	private FetcherFactory fetcherFactory;
	//解码器工厂
	private DecodeFactory decodeFactory;
	//Bitmap监听
	private OnBitmapListener onBitmapListener;
	//加载中的图片
	private Drawable loadingDrawable;
	//加载失败的图片
	private Drawable failureDrawable;
	//宽度
	private int width;
	//高度
	private int height;
	//内存缓存大小
	int memoryCacheSize;
	//磁盘缓存大小
	int diskCacheSize;
	//线程池大小
	int poolSize;
	//磁盘缓存路径
	File cachePath;

	/**
	 * Stores the shorter side of the default display as screenWidth and the longer side as
	 * screenHeight, whatever the current orientation. These statics are shared, so each new
	 * instance overwrites them.
	 */
	public BitmapConfig(Context context) {
		this.context = context;

		WindowManager windowManager = (WindowManager) this.context.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics display = new DisplayMetrics();
		windowManager.getDefaultDisplay().getMetrics(display);
		// For a 1920x1080 landscape screen, portrait is false, so screenWidth becomes 1080 and
		// screenHeight becomes 1920.
		boolean portrait = display.widthPixels < display.heightPixels;//判断屏幕方向
		int screenWidth = portrait ? display.widthPixels : display.heightPixels;
		int screenHeight = portrait ? display.heightPixels : display.widthPixels;

		// A measurement of zero or less falls back to 720 by 1280.
		if (screenWidth > 0) {
			BitmapConfig.screenWidth = screenWidth;
		} else {
			BitmapConfig.screenWidth = 720;
		}

		if (screenHeight > 0) {
			BitmapConfig.screenHeight = screenHeight;
		} else {
			BitmapConfig.screenHeight = 1280;
		}
	}

	/**
	 * 获取磁盘缓存根目录（默认）
	 */
	@SuppressLint("SdCardPath")
	static File getDiskCacheDir(Context context) {
		// Uses the first usable base directory: the app folder on mounted external storage, then
		// Context.getCacheDir, then a fixed path under the package's data directory. A BitmapCache
		// subfolder is then appended, and the result of mkdirs is not checked.
		String cachePath = "";

		//获取外部存储状态
		try {
			// Stays empty if the state query throws, which is then treated as not mounted.
			cachePath = Environment.getExternalStorageState();
		} catch (Exception ignored) {
		}

		File dir;

		if (Environment.MEDIA_MOUNTED.equals(cachePath)) {
			dir = getExternalCacheDir(context);
		} else {
			dir = null;
		}

		//如果获取不到外部缓存目录，则获取内部缓存目录
		if (dir == null) {
			dir = context.getCacheDir();
		}

		//如果获取不到内部缓存目录，则使用固定路径
		if (dir == null) {
			dir = new File("/data/data/" + context.getPackageName() + "/cache/");
		}

		dir = new File(dir, "BitmapCache/");
		dir.mkdirs();
		return dir;
	}

	/**
	 * 获取外部缓存目录
	 */
	private static File getExternalCacheDir(Context context) {
		// Builds <external storage>/Android/data/<package>/cache/ and returns null if that folder
		// is missing and cannot be created, so the caller falls back to internal storage.
		String dataDir = "/Android/data/" + context.getPackageName() + "/cache/";
		File dir = new File(Environment.getExternalStorageDirectory() + dataDir);

		if (!dir.exists()) {
			if (!dir.mkdirs()) {
				return null;
			}
		}

		return dir;
	}

	/**
	 * 上下文
	 */
	Context getContext() {
		return context;
	}

	public File getCachePath() {
		return cachePath;
	}

	public DecodeFactory getDecodeFactory() {
		return decodeFactory;
	}

	public DiskCache getDiskCache() {
		return diskCache;
	}

	public int getDiskCacheSize() {
		return diskCacheSize;
	}

	public Drawable getFailureDrawable() {
		return failureDrawable;
	}

	public FetcherFactory getFetcherFactory() {
		return fetcherFactory;
	}

	public int getHeight() {
		return height;
	}

	public Drawable getLoadingDrawable() {
		return loadingDrawable;
	}

	public MemoryCache getMemoryCache() {
		return memoryCache;
	}

	public int getMemoryCacheSize() {
		return memoryCacheSize;
	}

	public OnBitmapListener getOnBitmapListener() {
		return onBitmapListener;
	}

	public int getPoolSize() {
		return poolSize;
	}

	public int getWidth() {
		return width;
	}

	/**
	 * 设置磁盘缓存路径
	 */
	public void setCachePath(File cachePath) {
		this.cachePath = cachePath;
	}

	/**
	 * 设置解码器工厂
	 */
	public void setDecodeFactory(DecodeFactory decodeFactory) {
		this.decodeFactory = decodeFactory;
	}

	/**
	 * 设置磁盘缓存
	 */
	public void setDiskCache(DiskCache diskCache) {
		this.diskCache = diskCache;
	}

	/**
	 * 设置磁盘缓存大小（小于5M时使用5M）
	 */
	public void setDiskCacheSize(int diskCacheSize) {
		// Values below the minimum are raised only when BitmapHandler.init builds the default
		// LruDiskCache, not here.
		this.diskCacheSize = diskCacheSize;
	}

	/**
	 * 设置加载失败的图片
	 */
	public void setFailureDrawable(Drawable failureDrawable) {
		this.failureDrawable = failureDrawable;
	}

	/**
	 * 设置获取器工厂
	 */
	public void setFetcherFactory(FetcherFactory fetcherFactory) {
		this.fetcherFactory = fetcherFactory;
	}

	/**
	 * 设置高度
	 */
	public void setHeight(int height) {
		this.height = height;
	}

	/**
	 * 设置加载中的图片
	 */
	public void setLoadingDrawable(Drawable loadingDrawable) {
		this.loadingDrawable = loadingDrawable;
	}

	/**
	 * 设置内存缓存
	 */
	public void setMemoryCache(MemoryCache memoryCache) {
		this.memoryCache = memoryCache;
	}

	/**
	 * 设置内存缓存占APP内存百分比（结果小于2M时使用默认百分比）
	 */
	public void setMemoryCachePercent(float percent) {
		ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		// Converts the app memory class from megabytes to bytes. For example, a memory class of 64
		// and a percent of 0.3 give roughly 20.1 million bytes.
		this.memoryCacheSize = (int) Math.round(activityManager.getMemoryClass() * percent * 1024 * 1024);
	}

	/**
	 * 设置内存缓存大小（小于2M时使用默认百分比）
	 */
	public void setMemoryCacheSize(int memoryCacheSize) {
		// Stored as given. BitmapHandler.init replaces a value below the minimum with the default
		// share of app memory.
		this.memoryCacheSize = memoryCacheSize;
	}

	/**
	 * 设置监听
	 */
	public void setOnBitmapListener(OnBitmapListener onBitmapListener) {
		this.onBitmapListener = onBitmapListener;
	}

	/**
	 * 设置线程池大小
	 */
	public void setPoolSize(int poolSize) {
		// A value below the minimum makes init compute the pool size from the processor count.
		this.poolSize = poolSize;
	}

	/**
	 * 设置宽度
	 */
	public void setWidth(int width) {
		// A width or height of zero or less is replaced by the screen size during init.
		this.width = width;
	}
}
