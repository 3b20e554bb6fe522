/*
 * Holds the pause and exit flags and the lock that load tasks wait on, keeps a static map from
 * view id to its latest task, and forwards cache queries and removals to its BitmapCache. cache is
 * not assigned here and must be set before any forwarding method or task uses it.
 */
package com.belvebex.library.bitmap;

import android.util.SparseArray;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 图片任务管理者，同时还用于保存图片缓存集。
 * 
 */
public class BitmapManager {
	// Tasks集
	static SparseArray tasks = new SparseArray();
	// Task锁
	final Object lock = new Object();
	// 是否暂停
	protected AtomicBoolean paused = new AtomicBoolean();
	// 是否取消
	AtomicBoolean exiting = new AtomicBoolean();
	// Cache
	protected BitmapCache cache;

	/**
	 * 判断指定DisplayView的Id有没有关联任务,没有关联返回true，
	 * 有关联判断任务的url是否为指定view的url，<br>
	 * 如果不是或任务已完成则取消任务并返回true,否则返回false。
	 */
	protected static boolean shouldCancelTask(DisplayView displayView) {
		// Examples: no task for the id gives true; task URL "b" against view URL "a" cancels and
		// gives true; the same URL on an unfinished task gives false, keeping it running.
		BitmapLoadTask task = (BitmapLoadTask) tasks.get(displayView.getId());
		if (task != null && task.view != null) {
			String resultUrl = displayView.getImageUrls()[displayView.size() - 1];
			String targetUrl = task.view.getImageUrls()[task.view.size() - 1];

			if (resultUrl == null) {
				task.cancel();
				return true;
			} else if (!resultUrl.equals(targetUrl)) {
				task.cancel();
				return true;
			} else if (task.isFinished()) {
				// The task finished.
				task.cancel();
				return true;
			}
		} else {
			return true;
		}
		return false;
	}

	/**
	 * 清除所有缓存目录
	 */
	public void clearCache() {
		cache.clearCache();
	}

	/**
	 * 清除所有磁盘缓存
	 */
	public void clearDiskCache() {
		cache.clearDiskCache();
	}

	/**
	 * 清除所有内存缓存
	 */
	public void clearMemoryCache() {
		cache.clearMemoryCache();
	}

	/**
	 * 删除图片缓存
	 */
	public void deleteCache(DisplayView displayView) {
		cache.deleteCache(displayView);
	}

	/**
	 * 删除图片磁盘缓存
	 */
	public void deleteDiskCache(DisplayView displayView) {
		cache.deleteDiskCache(displayView);
	}

	/**
	 * 删除图片内存缓存
	 */
	public void deleteMemoryCache(DisplayView displayView) {
		cache.deleteMemoryCache(displayView);
	}

	/**
	 * 设置任务切换状态
	 * 
	 * @param exiting
	 *            true时终止所有任务并释放资源，false时任务会继续载入
	 */
	public void exitTasks(boolean exiting) {
		this.exiting.set(exiting);

		// Exiting also unpauses, so tasks blocked in loadInBackground wake, see exiting and stop.
		if (this.exiting.get()) {
			pauseTask(false);
		}
	}

	/**
	 * 返回磁盘缓存总大小
	 */
	public long getDiskSize() {
		return cache.getDiskSize();
	}

	/**
	 * 返回内存缓存总大小
	 */
	public int getMemorySize() {
		return cache.getMemorySize();
	}

	/**
	 * 暂停任务状态
	 * 
	 * @param paused
	 *            true时暂停，false时继续执行
	 */
	public void pauseTask(boolean paused) {
		// The flag change and notification share the lock, so a waiting task cannot miss the
		// resume.
		synchronized (lock) {
			this.paused.set(paused);

			// notify to run
			if (!this.paused.get()) {
				lock.notifyAll();
			}
		}
	}
}
