/*
 * Adds HTTP requests on top of AsyncTaskActivity's task registry. The many get, post and execute
 * overloads fill missing arguments with null or the code -1. They all funnel into the
 * five-argument get or post, which sets the URL and method on an HttpParams, and from there into
 * the four-argument execute. execute fills in headers, encoding and entity factory. It then asks
 * the HttpHandler created in onSetup for an HttpSyncTask bound to a listener, wraps it in an
 * ActivityHttpTask and registers it through startTask on the handler's executor. Since httpHandler
 * is assigned in onSetup, onSetup must run before any request.
 */
package com.belvebex.library.basic.win;

import android.os.Bundle;

import com.belvebex.library.http.HttpHandler;
import com.belvebex.library.http.HttpHeader;
import com.belvebex.library.http.HttpParams;
import com.belvebex.library.http.mime.entity.EntityFactory;
import com.belvebex.library.http.task.HttpSyncTask;

/**
 * Activity版 -- Http请求扩展
 */
public abstract class HttpActivity extends AsyncTaskActivity {
	/**
	 * Charset given to any request whose HttpParams carries none; setEncode only affects requests
	 * started afterwards.
	 */
	private String encode = "UTF-8";
	/**
	 * Assigned in onSetup; a subclass overriding onSetup must call super, or execute dereferences
	 * a null handler.
	 */
	protected HttpHandler httpHandler;
	
	@Override
	public void onSetup(Bundle savedInstanceState) {
		super.onSetup(savedInstanceState);
		this.httpHandler = HttpHandler.create();
	}
	
	/**
	 * 设置网络请求字符集
	 */
	public final void setEncode(String encode) {
		this.encode = encode;
	}
	
	/**
	 * 网络请求headers准备(添加公共请求头信息),默认返回自身,需要时重写
	 */
	protected HttpHeader prepareHeader(HttpHeader headers) {
		// Receives null when the caller passed no headers, as most overloads do; whatever this
		// returns is what the request uses.
		return headers;
	}
	
	/**
	 * 创建实体工厂
	 */
	public EntityFactory createEntityFactory(Class<?> clazz, int requestCode) {
		// The default null leaves a request without an entity factory unless its HttpParams
		// already has one; clazz and requestCode come straight from the caller.
		return null;
	}
	
	public final ActivityHttpTask get(String requestUrl) {
		// A request without an explicit code uses -1, so all such requests share one registry
		// slot, and starting one cancels any still-running other.
		return get(requestUrl, null, null, null, -1);
	}
	
	public final ActivityHttpTask get(String requestUrl, int requestCode) {
		return get(requestUrl, null, null, null, requestCode);
	}
	
	public final ActivityHttpTask get(String requestUrl, HttpHeader headers) {
		// Resolves through get(String, HttpParams, HttpHeader) to the Class overload, which
		// supplies -1 as the code.
		return get(requestUrl, null, headers);
	}
	
	public final ActivityHttpTask get(String requestUrl, HttpHeader headers, int requestCode) {
		return get(requestUrl, null, headers, requestCode);
	}
	
	public final ActivityHttpTask get(String requestUrl, Class<?> clazz) {
		return get(requestUrl, null, null, clazz);
	}
	
	public final ActivityHttpTask get(String requestUrl, HttpHeader headers, Class<?> clazz) {
		return get(requestUrl, null, headers, clazz);
	}
	
	public final ActivityHttpTask get(String requestUrl, Class<?> clazz, int requestCode) {
		return get(requestUrl, null, null, clazz, requestCode);
	}
	
	public final ActivityHttpTask get(HttpParams params) {
		return get(null, params, null, null, -1);
	}
	
	public final ActivityHttpTask get(HttpParams params, int requestCode) {
		return get(null, params, null, null, requestCode);
	}
	
	public final ActivityHttpTask get(HttpParams params, HttpHeader headers) {
		return get(null, params, headers);
	}
	
	public final ActivityHttpTask get(HttpParams params, HttpHeader headers, int requestCode) {
		return get(null, params, headers, requestCode);
	}
	
	public final ActivityHttpTask get(HttpParams params, Class<?> clazz) {
		return get(null, params, null, clazz);
	}
	
	public final ActivityHttpTask get(HttpParams params, HttpHeader headers, Class<?> clazz) {
		return get(null, params, headers, clazz);
	}
	
	public final ActivityHttpTask get(HttpParams params, Class<?> clazz, int requestCode) {
		return get(null, params, null, clazz, requestCode);
	}
	
	public final ActivityHttpTask get(String requestUrl, HttpParams params) {
		return get(requestUrl, params, null, null, -1);
	}
	
	public final ActivityHttpTask get(String requestUrl, HttpParams params, int requestCode) {
		return get(requestUrl, params, null, null, requestCode);
	}
	
	public final ActivityHttpTask get(String requestUrl, HttpParams params, HttpHeader headers) {
		return get(requestUrl, params, headers, null);
	}
	
	public final ActivityHttpTask get(String requestUrl, HttpParams params, HttpHeader headers, int requestCode) {
		return get(requestUrl, params, headers, null, requestCode);
	}
	
	public final ActivityHttpTask get(String requestUrl, HttpParams params, Class<?> clazz) {
		return get(requestUrl, params, null, clazz);
	}
	
	public final ActivityHttpTask get(String requestUrl, HttpParams params, Class<?> clazz, int requestCode) {
		return get(requestUrl, params, null, clazz, requestCode);
	}
	
	public final ActivityHttpTask get(String requestUrl, HttpParams params, HttpHeader headers, Class<?> clazz) {
		return get(requestUrl, params, headers, clazz, -1);
	}
	
	public final ActivityHttpTask get(HttpParams params, HttpHeader headers, Class<?> clazz, int requestCode) {
		return get(null, params, headers, clazz, requestCode);
	}
	
	/**
	 * GET网络请求
	 */
	public final ActivityHttpTask get(String requestUrl, HttpParams params, HttpHeader headers, Class<?> clazz, int requestCode) {
		// A null params gets a fresh object; a caller's params is modified in place.
		if (params == null) {
			params = new HttpParams();
		}
		// A URL already in params wins over requestUrl: with params holding URL b, get("a",
		// params) requests b.
		if (requestUrl != null && params.getHttpUrl() == null) {
			params.setHttpUrl(requestUrl);
		}
		// The method is overwritten each time, so reusing one HttpParams for a GET after a POST
		// turns it into a GET.
		params.setHttpType(HttpParams.HttpType.GET);
		return execute(params, headers, clazz, requestCode);
	}
	
	/**
	 * POST网络请求
	 */
	public final ActivityHttpTask post(String requestUrl) {
		return post(requestUrl, null, null, null, -1);
	}
	
	public final ActivityHttpTask post(String requestUrl, HttpHeader headers) {
		// Resolves through post(String, HttpParams, HttpHeader) to the Class overload, which
		// supplies -1 as the code.
		return post(requestUrl, null, headers);
	}
	
	public final ActivityHttpTask post(String requestUrl, Class<?> clazz) {
		return post(requestUrl, null, null, clazz);
	}
	
	public final ActivityHttpTask post(String requestUrl, HttpHeader headers, Class<?> clazz) {
		return post(requestUrl, null, headers, clazz);
	}
	
	public final ActivityHttpTask post(String requestUrl, int requestCode) {
		return post(requestUrl, null, null, null, requestCode);
	}
	
	public final ActivityHttpTask post(HttpParams params) {
		return post(null, params, null, null, -1);
	}
	
	public final ActivityHttpTask post(HttpParams params, HttpHeader headers) {
		return post(null, params, headers);
	}
	
	public final ActivityHttpTask post(HttpParams params, Class<?> clazz) {
		return post(null, params, null, clazz);
	}
	
	public final ActivityHttpTask post(HttpParams params, HttpHeader headers, Class<?> clazz) {
		return post(null, params, headers, clazz);
	}
	
	public final ActivityHttpTask post(HttpParams params, int requestCode) {
		return post(null, params, null, null, requestCode);
	}
	
	public final ActivityHttpTask post(String requestUrl, HttpParams params) {
		return post(requestUrl, params, null, null, -1);
	}
	
	public final ActivityHttpTask post(String requestUrl, HttpParams params, HttpHeader headers) {
		return post(requestUrl, params, headers, null);
	}
	
	public final ActivityHttpTask post(String requestUrl, HttpParams params, Class<?> clazz) {
		return post(requestUrl, params, null, clazz);
	}
	
	public final ActivityHttpTask post(String requestUrl, HttpParams params, int requestCode) {
		return post(requestUrl, params, null, null, requestCode);
	}
	
	public final ActivityHttpTask post(String requestUrl, HttpHeader headers, int requestCode) {
		return post(requestUrl, null, headers, null, requestCode);
	}
	
	public final ActivityHttpTask post(String requestUrl, Class<?> clazz, int requestCode) {
		return post(requestUrl, null, null, clazz, requestCode);
	}
	
	public final ActivityHttpTask post(HttpParams params, HttpHeader headers, int requestCode) {
		return post(null, params, headers, null, requestCode);
	}
	
	public final ActivityHttpTask post(HttpParams params, Class<?> clazz, int requestCode) {
		return post(null, params, null, clazz, requestCode);
	}
	
	public final ActivityHttpTask post(String requestUrl, HttpParams params, HttpHeader headers, Class<?> clazz) {
		return post(requestUrl, params, headers, clazz, -1);
	}
	
	public final ActivityHttpTask post(String requestUrl, HttpParams params, HttpHeader headers, int requestCode) {
		return post(requestUrl, params, headers, null, requestCode);
	}
	
	public final ActivityHttpTask post(String requestUrl, HttpParams params, Class<?> clazz, int requestCode) {
		return post(requestUrl, params, null, clazz, requestCode);
	}
	
	public final ActivityHttpTask post(HttpParams params, HttpHeader headers, Class<?> clazz, int requestCode) {
		return post(null, params, headers, clazz, requestCode);
	}
	
	/**
	 * POST网络请求
	 */
	public final ActivityHttpTask post(String requestUrl, HttpParams params, HttpHeader headers, Class<?> clazz, int requestCode) {
		if (params == null) {
			params = new HttpParams();
		}
		if (requestUrl != null && params.getHttpUrl() == null) {
			params.setHttpUrl(requestUrl);
		}
		// Same filling as the GET path except for the method.
		params.setHttpType(HttpParams.HttpType.POST);
		return execute(params, headers, clazz, requestCode);
	}
	
	/**
	 * 异步执行网络请求
	 */
	public final ActivityHttpTask execute(HttpParams params) {
		return execute(params, null, null);
	}
	
	public final ActivityHttpTask execute(HttpParams params, HttpHeader headers) {
		return execute(params, headers, null);
	}
	
	public final ActivityHttpTask execute(HttpParams params, Class<?> clazz) {
		return execute(params, null, clazz);
	}
	
	public final ActivityHttpTask execute(HttpParams params, int requestCode) {
		return execute(params, null, null, requestCode);
	}
	
	public final ActivityHttpTask execute(HttpParams params, HttpHeader headers, Class<?> clazz) {
		return execute(params, headers, clazz, -1);
	}
	
	public final ActivityHttpTask execute(HttpParams params, HttpHeader headers, int requestCode) {
		return execute(params, headers, null, requestCode);
	}
	
	public final ActivityHttpTask execute(HttpParams params, Class<?> clazz, int requestCode) {
		return execute(params, null, clazz, requestCode);
	}
	
	/**
	 * 检查请求地址，补全请求头、字符集与实体工厂后启动任务
	 */
	public ActivityHttpTask execute(HttpParams params, HttpHeader headers, Class<?> clazz, int requestCode) {
		// The URL check runs before headers, encoding or the registry are touched, so a rejected
		// request leaves no task behind.
		if (params == null || params.getHttpUrl() == null) {
			throw new NullPointerException("网络请求地址url不存在，使用HttpParams(String)或HttpParams.setHttpUrl(String)添加");
		}
		// Subclasses may add common headers here or return a different object; the result is what
		// the sync task receives.
		headers = this.prepareHeader(headers);
		// Only fills gaps, so an encoding set on the params itself outranks setEncode.
		if (params.getEncode() == null) {
			params.setEncode(encode);
		}
		// The factory hook is consulted only when params has no factory yet, and it sees the
		// caller's clazz and requestCode.
		if (params.getEntityFactory() == null) {
			params.setEntityFactory(createEntityFactory(clazz, requestCode));
		}
		// The sync task is only built here; the wrapper invokes its onPreExecute and
		// doInBackground when it is run.
		HttpSyncTask syncTask = this.httpHandler.httpTaskSync(params, headers, requestCode, new WrappedHttpListener(this));
		ActivityHttpTask httpTask = new ActivityHttpTask(this, requestCode, syncTask);
		// Uses the handler's executor rather than the shared static one; startTask cancels any
		// earlier task with the same requestCode first.
		startTask(this.httpHandler.getThreadExecutor(), httpTask);
		return httpTask;
	}
	
	public void deliverResult(HttpParams params, HttpHeader headers, int requestCode, Object result) {
		// Calls AsyncTaskActivity's onTaskResult directly, so a subclass override of onTaskResult
		// is bypassed while onTaskSuccess and onTaskEmpty overrides still run; params and headers
		// are not used.
		super.onTaskResult(requestCode, result);
	}
	
	/**
	 * 扩展task类型，将网络请求与任务管理功能结合使用
	 */
	public final static class ActivityHttpTask extends ActivityTask {
		/**
		 * The request work this wrapper delegates to; it is cancelled together with the wrapper.
		 */
		private HttpSyncTask task;
		
		public ActivityHttpTask(AsyncTaskActivity activity, int id, HttpSyncTask task) {
			super(activity, id);
			this.task = task;
		}
		
		@Override
		protected void onPreExecute() {
			// Replaces the base start hook, so onTaskStart and its loading indicator are not
			// triggered by this task.
			this.task.onPreExecute();
		}
		
		@Override
		protected Object doInBackground(Object... params) {
			return this.task.doInBackground(params);
		}
		
		@Override
		protected void onResult(Object result) {
			// Only drops the registry entry; unlike ActivityTask, neither onTaskEnd nor
			// onTaskResult is called from here.
			removeTask();
		}
		
		@Override
		protected void onCancelled(Object result) {
			removeTask();
		}
		
		@Override
		public void cancel() {
			// Cancels the request work first, then the wrapper task itself.
			this.task.cancel();
			super.cancel();
		}
	}
}
