/*
 * Pool thread that repeatedly takes AsyncTasks from a blocking queue shared with its
 * ThreadExecutor. It posts each task's start to the main thread, runs doInBackground unless the
 * task was cancelled, and hands the result to the executor's completeTask. On idle timeout or
 * interruption it exits when the executor retires it or shutdown was called.
 */
package com.belvebex.library.core;

import java.util.concurrent.BlockingQueue;

/**
 * 工作线程
 */
public final class WorkerThread extends Thread {
	/** 任务队列 */
	private BlockingQueue<AsyncTask<?, ?, ?>> mQueue;
	/** 是否已经停止 */
	private boolean mStopped = false;
	/** 任务线程池 */
	private ThreadExecutor mExecutor;

	/**
	 * 创建工作线程
	 * 
	 * @param exec
	 *            线程池
	 * @param queue
	 *            任务队列
	 */
	WorkerThread(ThreadExecutor exec, BlockingQueue<AsyncTask<?, ?, ?>> queue) {
		mExecutor = exec;
		mQueue = queue;
	}

	/**
	 * 关闭线程
	 */
	protected void shutdown() {
		// The flag is set before the interrupt so that the catch block sees it and leaves the
		// loop.
		mStopped = true;
		interrupt();
	}

	/**
	 * 线程入口
	 */
	@SuppressWarnings("unchecked")
	@Override
	public void run() {
		android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
		AsyncTask task;
		for (;;) {
			try {
				// poll blocks for at most the executor's alive time, and null signals an idle
				// timeout rather than a task.
				if ((task = mQueue.poll(mExecutor.getAliveTime(), mExecutor.getTimeUnit())) != null) {
					task.publishStart();
					// Cancellation is checked after the start message is posted, so onStart still
					// runs for a cancelled task, which then completes with a null result.
					if (task.isCancelled()) {
						mExecutor.completeTask(task, null);
						continue;
					}
					mExecutor.completeTask(task, task.doInBackground(task.mParams));
				} else {
					// 空闲超时，线程池允许时退出
					if (mExecutor.removeIdleWorker(this) || mStopped) {
						break;
					}
				}
			} catch (InterruptedException ignored) {
				// An interrupt without shutdown is ignored and the thread goes back to polling.
				if (mStopped) {
					break;
				}
			}
		}
	}
}
