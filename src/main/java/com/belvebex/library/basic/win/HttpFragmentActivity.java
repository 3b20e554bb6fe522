/*
 * Gives a fragment-hosting activity built on ExpandFragmentActivity the same HTTP request API as
 * HttpActivity. Every get, post and execute overload fills missing arguments with null or the code
 * -1. They funnel into the five-argument get or post, which sets URL and method, and then into the
 * four-argument execute. That method fills in headers, encoding and entity factory, and obtains an
 * HttpSyncTask from the HttpHandler created in onSetup. It wraps that task in a FragmentHttpTask
 * and passes it to startTask along with the handler's executor, so onSetup must run before any
 * request.
 */
package com.belvebex.library.basic.win;

import android.os.Bundle;

import com.belvebex.library.http.HttpHandler;
import com.belvebex.library.http.HttpHeader;
import com.belvebex.library.http.HttpParams;
import com.belvebex.library.http.mime.entity.EntityFactory;
import com.belvebex.library.http.task.HttpSyncTask;

/**
 * fragment版 -- Http请求扩展
 */
public class HttpFragmentActivity extends ExpandFragmentActivity {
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
		// already has one.
		return null;
	}
	/**
	 * 返回结果交付
	 */
	public void deliverResult(HttpParams params, HttpHeader headers, int requestCode, Object result) {
		// Hands the result to the superclass onTaskResult under the request code; params and
		// headers are not used.
		super.onTaskResult(requestCode, result);
	}
	
	/**
	 * GET网络请求
	 */
	public final FragmentHttpTask get(String requestUrl) {
		// -1 is used as the task code whenever the caller gives none.
		return get(requestUrl, null, null, null, -1);
	}
	
	public final FragmentHttpTask get(String requestUrl, HttpHeader headers) {
		// Resolves through get(String, HttpParams, HttpHeader) to the Class overload, which
		// supplies -1 as the code.
		return get(requestUrl, null, headers);
	}
	
	public final FragmentHttpTask get(String requestUrl, Class<?> clazz) {
		return get(requestUrl, null, null, clazz);
	}
	
	public final FragmentHttpTask get(String requestUrl, HttpHeader headers, Class<?> clazz) {
		return get(requestUrl, null, headers, clazz);
	}
	
	public final FragmentHttpTask get(String requestUrl, int requestCode) {
		return get(requestUrl, null, null, null, requestCode);
	}
	
	/**
	 * POST网络请求
	 */
	public final FragmentHttpTask post(String requestUrl) {
		return post(requestUrl, null, null, null, -1);
	}
	
	public final FragmentHttpTask post(String requestUrl, HttpHeader headers) {
		// Resolves through post(String, HttpParams, HttpHeader) to the Class overload, which
		// supplies -1 as the code.
		return post(requestUrl, null, headers);
	}
	
	public final FragmentHttpTask post(String requestUrl, Class<?> clazz) {
		return post(requestUrl, null, null, clazz);
	}
	
	public final FragmentHttpTask post(String requestUrl, HttpHeader headers, Class<?> clazz) {
		return post(requestUrl, null, headers, clazz);
	}
	
	public final FragmentHttpTask post(String requestUrl, int requestCode) {
		return post(requestUrl, null, null, null, requestCode);
	}
	
	public final FragmentHttpTask get(HttpParams params) {
		// The URL must already be set inside params, since no requestUrl is passed along.
		return get(null, params, null, null, -1);
	}
	
	public final FragmentHttpTask get(HttpParams params, HttpHeader headers) {
		return get(null, params, headers);
	}
	
	public final FragmentHttpTask get(HttpParams params, Class<?> clazz) {
		return get(null, params, null, clazz);
	}
	
	public final FragmentHttpTask get(HttpParams params, HttpHeader headers, Class<?> clazz) {
		return get(null, params, headers, clazz);
	}
	
	public final FragmentHttpTask get(HttpParams params, int requestCode) {
		return get(null, params, null, null, requestCode);
	}
	
	public final FragmentHttpTask get(String requestUrl, HttpParams params) {
		return get(requestUrl, params, null, null, -1);
	}
	
	public final FragmentHttpTask get(String requestUrl, HttpParams params, HttpHeader headers) {
		return get(requestUrl, params, headers, null);
	}
	
	public final FragmentHttpTask get(String requestUrl, HttpParams params, Class<?> clazz) {
		return get(requestUrl, params, null, clazz);
	}
	
	public final FragmentHttpTask get(String requestUrl, HttpParams params, int requestCode) {
		return get(requestUrl, params, null, null, requestCode);
	}
	
	public final FragmentHttpTask get(String requestUrl, HttpHeader headers, int requestCode) {
		return get(requestUrl, null, headers, null, requestCode);
	}
	
	public final FragmentHttpTask get(String requestUrl, Class<?> clazz, int requestCode) {
		return get(requestUrl, null, null, clazz, requestCode);
	}
	
	public final FragmentHttpTask get(HttpParams params, HttpHeader headers, int requestCode) {
		return get(null, params, headers, null, requestCode);
	}
	
	public final FragmentHttpTask get(HttpParams params, Class<?> clazz, int requestCode) {
		return get(null, params, null, clazz, requestCode);
	}
	
	public final FragmentHttpTask get(String requestUrl, HttpParams params, HttpHeader headers, Class<?> clazz) {
		return get(requestUrl, params, headers, clazz, -1);
	}
	
	public final FragmentHttpTask get(String requestUrl, HttpParams params, HttpHeader headers, int requestCode) {
		return get(requestUrl, params, headers, null, requestCode);
	}
	
	public final FragmentHttpTask get(String requestUrl, HttpParams params, Class<?> clazz, int requestCode) {
		return get(requestUrl, params, null, clazz, requestCode);
	}
	
	public final FragmentHttpTask get(HttpParams params, HttpHeader headers, Class<?> clazz, int requestCode) {
		return get(null, params, headers, clazz, requestCode);
	}
	
	/**
	 * 设置请求地址与GET方式后执行请求
	 */
	public final FragmentHttpTask get(String requestUrl, HttpParams params, HttpHeader headers, Class<?> clazz, int requestCode) {
		// A null params gets a fresh object; a caller's params is modified in place.
		if (params == null) {
			params = new HttpParams();
		}
		// A URL already in params wins over requestUrl: with params holding URL b, get("a",
		// params) requests b.
		if (requestUrl != null && params.getHttpUrl() == null) {
			params.setHttpUrl(requestUrl);
		}
		// The method is overwritten each time, so reusing one HttpParams for a POST after a GET
		// turns it into a POST.
		params.setHttpType(HttpParams.HttpType.GET);
		return execute(params, headers, clazz, requestCode);
	}
	
	/**
	 * POST网络请求
	 */
	public final FragmentHttpTask post(HttpParams params) {
		// With no requestUrl, execute rejects these params unless they already carry a URL.
		return post(null, params, null, null, -1);
	}
	
	public final FragmentHttpTask post(HttpParams params, HttpHeader headers) {
		return post(null, params, headers);
	}
	
	public final FragmentHttpTask post(HttpParams params, Class<?> clazz) {
		return post(null, params, null, clazz);
	}
	
	public final FragmentHttpTask post(HttpParams params, HttpHeader headers, Class<?> clazz) {
		return post(null, params, headers, clazz);
	}
	
	public final FragmentHttpTask post(HttpParams params, int requestCode) {
		return post(null, params, null, null, requestCode);
	}
	
	public final FragmentHttpTask post(String requestUrl, HttpParams params) {
		return post(requestUrl, params, null, null, -1);
	}
	
	public final FragmentHttpTask post(String requestUrl, HttpParams params, HttpHeader headers) {
		return post(requestUrl, params, headers, null);
	}
	
	public final FragmentHttpTask post(String requestUrl, HttpParams params, Class<?> clazz) {
		return post(requestUrl, params, null, clazz);
	}
	
	public final FragmentHttpTask post(String requestUrl, HttpParams params, int requestCode) {
		return post(requestUrl, params, null, null, requestCode);
	}
	
	public final FragmentHttpTask post(String requestUrl, HttpHeader headers, int requestCode) {
		return post(requestUrl, null, headers, null, requestCode);
	}
	
	public final FragmentHttpTask post(String requestUrl, Class<?> clazz, int requestCode) {
		return post(requestUrl, null, null, clazz, requestCode);
	}
	
	public final FragmentHttpTask post(HttpParams params, HttpHeader headers, int requestCode) {
		return post(null, params, headers, null, requestCode);
	}
	
	public final FragmentHttpTask post(HttpParams params, Class<?> clazz, int requestCode) {
		return post(null, params, null, clazz, requestCode);
	}
	
	public final FragmentHttpTask post(String requestUrl, HttpParams params, HttpHeader headers, Class<?> clazz) {
		return post(requestUrl, params, headers, clazz, -1);
	}
	
	public final FragmentHttpTask post(String requestUrl, HttpParams params, HttpHeader headers, int requestCode) {
		return post(requestUrl, params, headers, null, requestCode);
	}
	
	public final FragmentHttpTask post(String requestUrl, HttpParams params, Class<?> clazz, int requestCode) {
		return post(requestUrl, params, null, clazz, requestCode);
	}
	
	public final FragmentHttpTask post(HttpParams params, HttpHeader headers, Class<?> clazz, int requestCode) {
		return post(null, params, headers, clazz, requestCode);
	}
	
	/**
	 * 设置请求地址与POST方式后执行请求
	 */
	public final FragmentHttpTask post(String requestUrl, HttpParams params, HttpHeader headers, Class<?> clazz, int requestCode) {
		// Same filling as the GET path except for the method.
		if (params == null) {
			params = new HttpParams();
		}
		if (requestUrl != null && params.getHttpUrl() == null) {
			params.setHttpUrl(requestUrl);
		}
		// Overwrites whatever method the caller set on params.
		params.setHttpType(HttpParams.HttpType.POST);
		return execute(params, headers, clazz, requestCode);
	}
	
	/**
	 * 异步执行网络请求
	 */
	public final FragmentHttpTask execute(HttpParams params) {
		return execute(params, null, null);
	}
	
	public final FragmentHttpTask execute(HttpParams params, HttpHeader headers) {
		return execute(params, headers, null);
	}
	
	public final FragmentHttpTask execute(HttpParams params, Class<?> clazz) {
		return execute(params, null, clazz);
	}
	
	public final FragmentHttpTask execute(HttpParams params, int requestCode) {
		return execute(params, null, null, requestCode);
	}
	
	public final FragmentHttpTask execute(HttpParams params, HttpHeader headers, Class<?> clazz) {
		return execute(params, headers, clazz, -1);
	}
	
	public final FragmentHttpTask execute(HttpParams params, HttpHeader headers, int requestCode) {
		return execute(params, headers, null, requestCode);
	}
	
	public final FragmentHttpTask execute(HttpParams params, Class<?> clazz, int requestCode) {
		return execute(params, null, clazz, requestCode);
	}
	
	/**
	 * 检查请求地址，补全请求头、字符集与实体工厂后启动任务
	 */
	public FragmentHttpTask execute(HttpParams params, HttpHeader headers, Class<?> clazz, int requestCode) {
		// The URL check runs before headers, encoding or the task are touched, so a rejected
		// request starts nothing.
		if (params == null || params.getHttpUrl() == null) {
			throw new NullPointerException("网络请求地址url不存在，使用HttpParams(String)或HttpParams.setHttpUrl(String)添加");
		}
		// Subclasses may add common headers here or return a different object; the result is what
		// the sync task receives.
		headers = this.prepareHeader(headers);
		// Only fills gaps, so an encoding set on the params itself outranks setEncode.
		if (params.getEncode() == null) {
			params.setEncode(this.encode);
		}
		// The factory hook is consulted only when params has no factory yet, and it sees the
		// caller's clazz and requestCode.
		if (params.getEntityFactory() == null) {
			params.setEntityFactory(createEntityFactory(clazz, requestCode));
		}
		// The sync task is only built here; the wrapper invokes its onPreExecute and
		// doInBackground when it is run.
		HttpSyncTask syncTask = this.httpHandler.httpTaskSync(params, headers, requestCode, new ActivityHttpListener(this));
		FragmentHttpTask httpTask = new FragmentHttpTask(this, requestCode, syncTask);
		// Runs on the handler's executor, with requestCode as the task's id.
		startTask(httpHandler.getThreadExecutor(), httpTask);
		return httpTask;
	}
	
	/**
	 * 扩展task类型，将网络请求与任务管理功能结合使用
	 */
	public final static class FragmentHttpTask extends FragmentTask {
		/**
		 * The request work this wrapper delegates to; it is cancelled together with the wrapper.
		 */
		private HttpSyncTask task;
		
		public FragmentHttpTask(ExpandFragmentActivity activity, int id, HttpSyncTask task) {
			super(activity, id);
			this.task = task;
		}
		
		@Override
		protected void onPreExecute() {
			// Replaces the inherited start hook with the sync task's own preparation.
			this.task.onPreExecute();
		}
		
		@Override
		protected Object doInBackground(Object... params) {
			return this.task.doInBackground(params);
		}
		
		@Override
		protected void onResult(Object result) {
			// Only drops the task's registry entry; no result hook is called from here.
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
