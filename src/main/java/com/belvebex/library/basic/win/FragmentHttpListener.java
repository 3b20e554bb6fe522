/*
 * Adapts HTTP task callbacks to an HttpFragment by forwarding each one to the matching fragment
 * method. For success, failure and cancellation, onHttpEnd runs before the outcome handler.
 */
package com.belvebex.library.basic.win;

import com.belvebex.library.http.HttpParams;
import com.belvebex.library.http.OnHttpListener;

/**
 * Http监听包装类
 */
class FragmentHttpListener extends OnHttpListener {

	final HttpFragment fragment;

	FragmentHttpListener(HttpFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void httpStart(int taskId) {
		fragment.onHttpStart(taskId);
	}

	@Override
	public void httpProgress(int taskId, HttpParams.HttpType httpType, long progress, long total) {
		fragment.onTaskProgress(taskId, httpType, progress, total);
	}

	@Override
	public void httpSuccess(int taskId, Object result) {
		fragment.onHttpEnd(taskId);
		// Passes the inherited mHttpParams and mHttpHeader fields along with the result,
		// unchanged.
		fragment.deliverResult(mHttpParams, mHttpHeader, taskId, result);
	}

	@Override
	public void httpFailure(int taskId, Throwable error) {
		fragment.onHttpEnd(taskId);
		fragment.onTaskError(taskId, error);
	}

	@Override
	public void httpCancelled(int taskId) {
		fragment.onHttpEnd(taskId);
		// Cancellation has no throwable, so null is passed as the second argument.
		fragment.onTaskCancelled(taskId, null);
	}
}
