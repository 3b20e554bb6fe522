/*
 * Adapts HTTP task callbacks to an HttpActivity by forwarding each one to the matching handler
 * method. For success, failure and cancellation, onTaskEnd runs before the outcome handler.
 */
package com.belvebex.library.basic.win;

import com.belvebex.library.http.HttpParams;
import com.belvebex.library.http.OnHttpListener;

/**
 * Http监听包装类
 */
class WrappedHttpListener extends OnHttpListener {

	final HttpActivity handler;

	WrappedHttpListener(HttpActivity handler) {
		this.handler = handler;
	}

	@Override
	public void httpStart(int taskId) {
		handler.onTaskStart(taskId);
	}

	@Override
	public void httpProgress(int taskId, HttpParams.HttpType httpType, long progress, long total) {
		handler.onTaskProgress(taskId, httpType, progress, total);
	}

	@Override
	public void httpSuccess(int taskId, Object result) {
		handler.onTaskEnd(taskId);
		// Passes the inherited mHttpParams and mHttpHeader fields along with the result,
		// unchanged.
		handler.deliverResult(mHttpParams, mHttpHeader, taskId, result);
	}

	@Override
	public void httpFailure(int taskId, Throwable error) {
		handler.onTaskEnd(taskId);
		handler.onTaskError(taskId, error);
	}

	@Override
	public void httpCancelled(int taskId) {
		handler.onTaskEnd(taskId);
		// Cancellation has no throwable, so null is passed as the second argument.
		handler.onTaskCancelled(taskId, null);
	}
}
