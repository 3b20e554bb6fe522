/*
 * Loads images into views through one shared handler. init must run once before any load: it fills
 * every missing config option and builds the shared cache and thread pool. loadBitmap completes
 * each DisplayView from the config. If the last URL is in memory cache it is shown at once;
 * otherwise a placeholder is shown and a BitmapLoadTask runs on the pool.
 */
package com.belvebex.library.bitmap;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import com.belvebex.library.bitmap.cache.disk.DiskCache;
import com.belvebex.library.bitmap.cache.disk.LruDiskCache;
import com.belvebex.library.bitmap.cache.memory.LruMemoryCache;
import com.belvebex.library.bitmap.cache.memory.MemoryCache;
import com.belvebex.library.bitmap.decode.DecodeFactory;
import com.belvebex.library.bitmap.fetcher.FetcherFactory;
import com.belvebex.library.core.ThreadExecutor;

public class BitmapHandler extends BitmapManager {

	private static BitmapHandler instance;

	private BitmapConfig config;
	protected ThreadExecutor executor;

    private BitmapHandler() {
    }

	/**
	 * 配置调试
	 */
	public static void configDebug(boolean debug) {
		BitmapLog.debug = debug;
	}

	/**
	 * 创建对象
	 */
	public static BitmapHandler create() {
		if (instance == null) {
			instance = new BitmapHandler();
		}

		return instance;
	}

    /**
     * 初始化
     */
    public void init(BitmapConfig config) {
	    // A second init is logged and ignored, so the first config and pool stay in effect.
	    if (this.config != null) {
		    BitmapLog.error(BitmapHandler.class.getName(), "initBitmapConfig # BitmapHandler已初始化");
		    return;
	    }

	    this.config = config;

	    //初始化内存缓存
	    MemoryCache memoryCache = config.getMemoryCache();
	    if (memoryCache == null) {
		    // A supplied MemoryCache is kept as it is. Only when the default cache is built is a
		    // too-small size replaced by the default share of app memory.
		    if (config.memoryCacheSize < BitmapConfig.minMemoryCacheSize) {
			    config.setMemoryCachePercent(BitmapConfig.memoryCachePercent);
		    }

		    memoryCache = new LruMemoryCache(config.memoryCacheSize);
	    }
	    config.setMemoryCache(memoryCache);

	    //初始化磁盘缓存
	    DiskCache diskCache = config.getDiskCache();
	    if (diskCache == null) {
		    if (config.cachePath == null) {
			    config.cachePath = BitmapConfig.getDiskCacheDir(config.getContext());
		    }

		    // For example, a requested 1 MB disk cache becomes 5 MB.
		    if (config.diskCacheSize < BitmapConfig.minDiskCacheSize) {
			    config.diskCacheSize = BitmapConfig.minDiskCacheSize;
		    }

		    diskCache = new LruDiskCache(config.cachePath, config.diskCacheSize);
	    }
	    config.setDiskCache(diskCache);

	    //初始化获取器工厂
	    FetcherFactory fetcherFactory = config.getFetcherFactory();
	    if (fetcherFactory == null) {
		    fetcherFactory = new FetcherFactory();
	    }
	    config.setFetcherFactory(fetcherFactory);

	    //初始化解码器工厂
	    DecodeFactory decodeFactory = config.getDecodeFactory();
	    if (decodeFactory == null) {
		    decodeFactory = new DecodeFactory();
	    }
	    config.setDecodeFactory(decodeFactory);

	    //初始化缓存管理
	    cache = new BitmapCache(config.getContext(), fetcherFactory, memoryCache, diskCache);

	    //创建线程池
	    if (config.poolSize < BitmapConfig.minPoolSize) {
		    // With 4 processors this gives 5, which equals the minimum; with 8 processors it gives
		    // 9.
		    int poolSize = Runtime.getRuntime().availableProcessors() + 1;

		    if (poolSize < BitmapConfig.minPoolSize) {
			    poolSize = BitmapConfig.minPoolSize;
		    }

		    config.poolSize = poolSize;
	    }
	    // Receives the pool size and twice that value, for example 9 and 18.
	    executor = ThreadExecutor.newFixedThreadPool(this.config.poolSize, this.config.poolSize * 2);

	    if (config.getWidth() <= 0) {
		    config.setWidth(BitmapConfig.screenWidth);
	    }

	    if (config.getHeight() <= 0) {
		    config.setHeight(BitmapConfig.screenHeight);
	    }

	    if (config.getOnBitmapListener() == null) {
		    config.setOnBitmapListener(new OnBitmapListener());
	    }
    }

	/**
	 * 加载图片
	 */
	public void loadBitmap(View wrappedView, String... imageUrls) {
		loadBitmap(new DisplayView(wrappedView, imageUrls));
	}

	/**
	 * 加载图片
	 */
	public void loadBitmap(DisplayView displayView) {
		if (displayView == null) {
			throw new NullPointerException("displayView不能为空");
		}

		if (displayView.size() == 0) {
			throw new NullPointerException("imageUrls不能为空");
		}

		// Processing continues only when shouldCancelTask returns true for this view.
		if (!shouldCancelTask(displayView)) {
			return;
		}

		// The config is read from here on, so init must have run first.
		if (displayView.getWidth() <= 0) {
			displayView.setWidth(config.getWidth());
		}

		if (displayView.getHeight() <= 0) {
			displayView.setHeight(config.getHeight());
		}

		// Must be set before the cache scan, because getCacheKey reads the factory id.
		if (displayView.getDecodeFactory() == null) {
			displayView.setDecodeFactory(config.getDecodeFactory());
		}

		if (displayView.getLoadingDrawable() == null) {
			displayView.setLoadingDrawable(config.getLoadingDrawable());
		}

		if (displayView.getFailureDrawable() == null) {
			displayView.setFailureDrawable(config.getFailureDrawable());
		}

		if (displayView.getOnBitmapListener() == null) {
			displayView.setOnBitmapListener(config.getOnBitmapListener());
		}

		OnBitmapListener onBitmapListener = displayView.getOnBitmapListener();

		// Only the last URL is checked. If it is null or empty, failure is reported with the
		// failure drawable and no task starts.
		if (TextUtils.isEmpty(displayView.getImageUrls()[displayView.size() - 1])) {
			onBitmapListener.onFailure(displayView, displayView.getFailureDrawable());
			BitmapLog.info(BitmapHandler.class.getName(), "loadBitmap # 地址错误，加载失败图片");
			return;
		}

		//缓存检测（从最后一个地址向前查找内存缓存）
		Drawable drawable = null;

		int i;
		// Scans the URLs from last to first. On a hit, i is one more than the matching index; with
		// no hit, the loop ends at zero and drawable stays null.
		for (i = displayView.size(); i > 0; i--) {
			String key = displayView.getCacheKey(i - 1);

			if (key != null) {
				drawable = cache.getMemoryDrawable(key);
			}

			if (drawable != null) {
				break;
			}
		}

		//最后一个地址命中缓存时直接显示
		if (drawable != null && i == displayView.size()) {
			BitmapLog.info(BitmapHandler.class.getName(), "加载内存缓存图片");
			onBitmapListener.onSuccess(displayView, drawable);
			return;
		}

		//加载图片
		BitmapLoadTask loadTask = new BitmapLoadTask(this, displayView);

		if (drawable != null) {
			onBitmapListener.onStart(displayView, drawable);
		} else {
			onBitmapListener.onStart(displayView, displayView.getLoadingDrawable());
		}

		BitmapLog.info(BitmapHandler.class.getName(), "设置载入中图片");
		loadTask.executeOnExecutor(executor);
	}

	public void loadBitmap(String... imageUrls) {
		loadBitmap(new DisplayView(imageUrls));
	}
}
