/*
 * Loads a display view's image by way of a memory cache, a disk cache and a fetcher, and offers
 * size queries and removal of cached entries. The constructor starts CacheInitTask, which calls
 * initialize on another thread; load blocks on lock until that has run. If disk setup threw,
 * diskCache is null, load returns null and the disk operations are skipped. On a memory miss load
 * reads the disk entry, fills it through downloadToStream when it is absent, decodes the file and
 * stores the result in memory under the view's last cache key.
 */
package com.belvebex.library.bitmap;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.belvebex.library.bitmap.cache.disk.DiskCache;
import com.belvebex.library.bitmap.cache.disk.DiskEditor;
import com.belvebex.library.bitmap.cache.memory.MemoryCache;
import com.belvebex.library.bitmap.cache.memory.RecycleDrawable;
import com.belvebex.library.bitmap.decode.DecodeFactory;
import com.belvebex.library.bitmap.fetcher.ContentInputStream;
import com.belvebex.library.bitmap.fetcher.FetcherFactory;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * 缓存加载处理，负责图片的缓存和载入。
 * 
 */
public class BitmapCache {
	// Context
	private Context context;
	// ImageFetcher
	private FetcherFactory fetcherFactory;
	// MemoryCache
	private MemoryCache memoryCache;
	// DiskCache
	private DiskCache diskCache;
	// Conditional variable
	private final Object lock = new Object();
	// Disk缓存是否初始化加载完成
	private boolean initialized = false;

	/**
	 * 构造方法
	 */
	public BitmapCache(Context context, FetcherFactory fetcherFactory, MemoryCache memoryCache, DiskCache diskCache) {
		this.context = context;
		this.fetcherFactory = fetcherFactory;
		this.memoryCache = memoryCache;
		this.diskCache = diskCache;

		// Initialization runs on a background task so the constructor returns at once; load waits
		// for it to finish.
		new CacheInitTask(this).execute();
	}

	/**
	 * 下载图片保存到磁盘<br>
	 * 如果返回值为true,图片成功保存到磁盘,否则返回false.
	 */
	private boolean downloadToStream(BitmapLoadTask task, OutputStream outputStream) {
		ContentInputStream inputStream = null;
		BufferedOutputStream out = null;
		BufferedInputStream in = null;
		boolean result = false;
		long totalSize = 0, currentSize = 0;

		// 准备输入流
		DisplayView view = task.getView();
		// Only the last URL of the view is fetched; a null stream from the fetcher means failure
		// and nothing is written.
		inputStream = fetcherFactory.fetcher(view.getImageUrls()[view.size() - 1]);
		if (inputStream == null) {
			return result;
		}

		try {
			out = new BufferedOutputStream(outputStream, 8192);
			in = new BufferedInputStream(inputStream, 8192);

			BitmapLog.info("com.belvebex.library.bitmap.BitmapCache", "fetcher # 加载中，勿急，成功失败都有反馈。。。");

			// totalSize is the fetcher's reported length and currentSize grows by each chunk, so a
			// 20000-byte image read in full 8192-byte chunks reports 8192, 16384 and then 20000.
			totalSize = inputStream.length();
			byte[] buffer = new byte[8192];
			int length = 0;
			while ((length = in.read(buffer)) != -1) {
				out.write(buffer, 0, length);
				// A stop request is checked after each chunk is written and returns false, so the
				// caller aborts the partly written entry.
				if (task.shouldStop()) {
					return result;
				}

				currentSize += length;
				task.reportProgress(totalSize, currentSize);
			}
			result = true;
		} catch (Exception e) {
			BitmapLog.error("com.belvebex.library.bitmap.BitmapCache", "fetcher # 加载图片失败", e);
		} finally {
			// Both streams are closed on every path before the method returns, so the editor's
			// output is closed before the caller commits or aborts.
			if (out != null) {
				try {
					out.close();
				} catch (Exception e) {
				}
			}
			if (in != null) {
				try {
					in.close();
				} catch (Exception e) {
				}
			}
		}
		return result;
	}

	void initialize() {
		synchronized (lock) {
			try {
				// An IOException here turns off disk caching: diskCache becomes null and later
				// loads and disk operations skip it.
				diskCache.initDiskCache();
			} catch (IOException e) {
				diskCache = null;
			}

			// Setting the flag and notifying under the same lock releases every thread blocked in
			// load, including ones that began waiting before this ran.
			initialized = true;
			lock.notifyAll();
		}
	}

	/**
	 * Return the memory cache of total size.
	 * 
	 */
	public int getMemorySize() {
		return memoryCache.size();
	}

	/**
	 * 载入图片入口<br>
	 * 返回载入的图片，载入失败或任务需要停止时返回null
	 */
	public final Drawable load(BitmapLoadTask task) {
		synchronized (lock) {
			// Waits until initialize has run; an interrupt is swallowed and the loop keeps
			// waiting.
			while (!initialized) {
				try {
					lock.wait();
				} catch (InterruptedException e) {
				}
			}
		}

		Drawable drawable = null;
		FileInputStream fis = null;
		DiskEditor editor = null;
		if (diskCache != null && !task.shouldStop()) {
			DisplayView view = task.getView();
			try {
				// add keyword to the entry
				editor = diskCache.edit(view.getLastUrlKey());
				// The stop check and memory lookup come after taking the entry lock, so a task
				// that gets the lock after another load of the same key can reuse that drawable
				// instead of decoding again. Early returns still pass through finally, which
				// unlocks the entry.
				editor.lockEntity();
				if (task.shouldStop()) {
					return drawable;
				}
				// check memory
				drawable = getMemoryDrawable(view.getCacheKey(view.size() - 1));
				if (drawable != null) {
					return drawable;
				}

				// try and get the InputStream
				fis = (FileInputStream) editor.newInputStream();

				// disk cache miss, should fetch the image.
				if (fis == null) {
					// A successful download is committed and a failed or stopped one is aborted;
					// the stream is then reopened and stays null when nothing was stored.
					if (downloadToStream(task, editor.newOutputStream())) {
						editor.commit();
					} else {
						editor.abort();
					}

					fis = (FileInputStream) editor.newInputStream();
				}

				if (task.shouldStop()) {
					return drawable;
				}

				// decode the cached file
				if (fis != null) {
					FileDescriptor fd = fis.getFD();

					DecodeFactory factory = view.getDecodeFactory();
					Bitmap bitmap = factory.decodeDrawable(view, fd);
					// A null or zero-sized decode result aborts the entry and leaves drawable
					// null, so null is returned.
					if (bitmap == null || bitmap.getWidth() == 0 || bitmap.getHeight() == 0) {
						editor.abort();
					} else {
						// compile the drawable
						drawable = factory.compileDrawable(context, view, bitmap);
						// cache image in memory
						cacheDrawable(view, drawable);
					}
				}
			} catch (Exception e) {
				BitmapLog.error("com.belvebex.library.bitmap.BitmapCache", "processBitmap # 文件缓存读取错误", e);
				// Any error returns null after the finally block has closed the file and unlocked
				// the entry.
				return null;
			} finally {
				if (fis != null) {
					try {
						fis.close();
					} catch (Exception e) {
					}
				}
				if (editor != null) {
					editor.unlockEntity();
				}
			}
		}
		return drawable;
	}

	/* cache images operator */

	Drawable getMemoryDrawable(String key) {
		return memoryCache != null ? memoryCache.get(key) : null;
	}

	/**
	 * 删除图片内存和磁盘缓存
	 */
	public void deleteCache(DisplayView displayView) {
		try {
			// Removes every URL of the view from memory and, when disk caching is on, from disk;
			// an IOException ends the loop at that index.
			for (int i = 0; i < displayView.size(); i++) {
				memoryCache.remove(displayView.getCacheKey(i));
				if (diskCache != null) {
					diskCache.remove(displayView.getUrlKey(i));
				}
			}
		} catch (IOException e) {
		}
	}

	void cacheDrawable(DisplayView displayView, Drawable drawable) {
		if (memoryCache != null && drawable != null) {
			// Stores under the key of the last URL, the same key load checks first, wrapped in a
			// RecycleDrawable.
			memoryCache.put(displayView.getCacheKey(displayView.size() - 1), new RecycleDrawable((BitmapDrawable) drawable));
		}
	}

	/**
	 * 返回磁盘缓存总大小
	 * 
	 */
	public long getDiskSize() {
		// Reports 0 when disk setup failed.
		return diskCache != null ? diskCache.size() : 0;
	}

	/**
	 * 删除图片内存缓存
	 */
	public void deleteMemoryCache(DisplayView displayView) {
		for (int i = 0; i < displayView.size(); i++) {
			memoryCache.remove(displayView.getCacheKey(i));
		}
	}

	/*
	 * Cache manager operator
	 */

	/**
	 * 清除所有缓存目录
	 */
	public void clearCache() {
		try {
			memoryCache.clear();
			if (diskCache != null) {
				diskCache.clear();
			}
		} catch (IOException e) {
		}
	}

	/**
	 * 删除图片磁盘缓存
	 */
	public void deleteDiskCache(DisplayView displayView) {
		try {
			// The null check is part of the loop condition, so nothing is removed when disk
			// caching is off.
			for (int i = 0; i < displayView.size() && diskCache != null; i++) {
				diskCache.remove(displayView.getUrlKey(i));
			}
		} catch (IOException e) {
		}
	}

	/**
	 * 清除所有内存缓存
	 */
	public void clearMemoryCache() {
		memoryCache.clear();
	}

	/**
	 * 清除所有磁盘缓存
	 */
	public void clearDiskCache() {
		try {
			if (diskCache != null) {
				diskCache.clear();
			}
		} catch (IOException e) {
		}
	}
}
