/*
 * Runs one image load on a background thread through the manager's cache and turns the outcome
 * into listener callbacks. Each new task registers itself in BitmapManager.tasks under its view's
 * id; loadInBackground waits while the manager is paused, calls cache.load, then publishes a
 * result code that onProgress dispatches to the view's listener.
 */
package com.belvebex.library.bitmap;

import android.graphics.drawable.Drawable;

import com.belvebex.library.core.AsyncTask;

/**
 * 载入处理任务，管理缓存载入结果和通知结果回调。
 * 
 */
public class BitmapLoadTask extends AsyncTask {
	// Manager
	final BitmapManager manager;
	// View panel
	DisplayView view;

	public BitmapLoadTask(BitmapManager manager, DisplayView displayView) {
		this.manager = manager;
		this.view = displayView;
		// Replaces any earlier task for this view id; shouldCancelTask later looks the entry up.
		BitmapManager.tasks.put(displayView.getId(), this);
	}

	/**
	 * 载入的目标图片描述信息
	 * 
	 * @return Target view
	 */
	public DisplayView getView() {
		return view;
	}

	protected Void loadInBackground(String... params) {
		// 阻塞当前线程
		synchronized (manager.lock) {
			// Woken by pauseTask(false), exitTasks(true) or notifyFinished, and leaves early once
			// shouldStop is true.
			while (manager.paused.get() && !shouldStop()) {
				try {
					manager.lock.wait();
				} catch (InterruptedException e) {
				}
			}
		}

		// load image
		BitmapLog.info("com.belvebex.library.bitmap.BitmapLoader", "doInBackground # 开始加载文件缓存图片");
		Drawable drawable = null;
		if (!shouldStop()) {
			drawable = manager.cache.load(this);
		}

		// callback from task
		// Codes: 1 progress, 2 success, 3 failure, 4 cancelled, dispatched on the UI side in
		// onProgress().
		if (!shouldStop()) {
			if (drawable != null) {
				BitmapLog.info("com.belvebex.library.bitmap.BitmapLoader", "doInBackground # 文件缓存图片加载成功");
				publishProgress(2, drawable);
			} else {
				BitmapLog.info("com.belvebex.library.bitmap.BitmapLoader", "doInBackground # 文件缓存图片加载失败");
				publishProgress(3);
			}
		} else {
			// Reached when stopped before or after load, so a drawable loaded just before a stop
			// is not delivered.
			BitmapLog.info("com.belvebex.library.bitmap.BitmapLoader", "doInBackground # 加载文件缓存图片线程已取消或过期");
			publishProgress(4);
		}
		return null;
	}

	@Override
	protected Object doInBackground(Object[] params) {
		return loadInBackground();
	}

	/**
	 * 载入进度回调
	 * 
	 * @param totalSize
	 *            需要载入的总大小，单位为字节
	 * @param currentSize
	 *            当前已经载入的大小，单位为字节
	 */
	public final void reportProgress(long totalSize, long currentSize) {
		// Published as current then total, the order onProgress passes them on to the listener.
		publishProgress(1, currentSize, totalSize);
	}

	@Override
	protected void onCancelled(Object result) {
		notifyFinished((Void) result);
	}

	protected void notifyFinished(Void result) {
		synchronized (manager.lock) {
			// Waking every waiter lets paused tasks re-check the pause flag and shouldStop.
			manager.lock.notifyAll();
		}
	}

	/**
	 * 判断是否需要停止，如果载入任务被取消、目标已回收或管理者正在退出则停止载入
	 * 
	 * @return 返回是否需要停止载入，如果需要停止载入返回true。
	 */
	public boolean shouldStop() {
		// Exiting the manager stops every task that shares it.
		return isCancelled() || view.isRecycled() || manager.exiting.get();
	}

	@Override
	protected void onProgress(Object... values) {
		// The view must supply a listener; it is read again on each callback.
		OnBitmapListener listener = view.getOnBitmapListener();
		switch ((Integer) values[0]) {
			case 1:
				// progress callback
				listener.onProgress(view, (Long) values[1], (Long) values[2]);
				break;
			case 2:
				// success callback
				listener.onSuccess(view, (Drawable) values[1]);
				break;
			case 3:
				// failure callback
				listener.onFailure(view, view.getFailureDrawable());
				break;
			case 4:
				// cancel callback
				listener.onCancelled(view, view.getFailureDrawable());
				break;
		}
	}
}
