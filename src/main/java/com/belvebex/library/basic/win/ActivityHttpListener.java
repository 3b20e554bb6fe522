/*
 * Adapts HTTP task callbacks to an HttpFragmentActivity by forwarding each one to the matching
 * activity method. For success, failure and cancellation, onHttpEnd runs before the outcome
 * handler.
 */
package com.belvebex.library.basic.win;

import com.belvebex.library.http.HttpParams;
import com.belvebex.library.http.OnHttpListener;

/**
 * Http监听包装类
 */
class ActivityHttpListener extends OnHttpListener {

	final HttpFragmentActivity activity;

	ActivityHttpListener(HttpFragmentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void httpStart(int taskId) {
		activity.onHttpStart(taskId);
	}

	@Override
	public void httpProgress(int taskId, HttpParams.HttpType httpType, long progress, long total) {
		activity.onTaskProgress(taskId, httpType, progress, total);
	}

	@Override
	public void httpSuccess(int taskId, Object result) {
		activity.onHttpEnd(taskId);
		// Passes the inherited mHttpParams and mHttpHeader fields along with the result,
		// unchanged.
		activity.deliverResult(mHttpParams, mHttpHeader, taskId, result);
	}

	@Override
	public void httpFailure(int taskId, Throwable error) {
		activity.onHttpEnd(taskId);
		activity.onTaskError(taskId, error);
	}

	@Override
	public void httpCancelled(int taskId) {
		activity.onHttpEnd(taskId);
		// Cancellation has no throwable, so null is passed as the second argument.
		activity.onTaskCancelled(taskId, null);
	}
}
