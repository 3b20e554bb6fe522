/*
 * Issues HTTP requests through an HttpHandler and keeps one running request per request code.
 * onCreateView stores the inflater and container, creates the loading dialog and handler, then
 * calls onInitViews and onLoadData. get fills in HttpParams and hands them to execute. execute
 * adds the default encoding and an entity factory, builds an HttpSyncTask with a
 * FragmentHttpListener on this fragment, and wraps it in a FragmentHttpTask. It then cancels any
 * task with the same code and registers the new one. The wrapper delegates the work and
 * unregisters itself when done; onDestroy cancels whatever is left.
 */
package com.belvebex.library.basic.win;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belvebex.library.basic.adapter.loading.LoadingDialog;
import com.belvebex.library.core.AsyncTask;
import com.belvebex.library.http.HttpHandler;
import com.belvebex.library.http.HttpHeader;
import com.belvebex.library.http.HttpParams;
import com.belvebex.library.http.mime.entity.EntityFactory;
import com.belvebex.library.http.task.HttpSyncTask;

/**
 * Fragment版 -- Http请求扩展
 */
public abstract class HttpFragment extends Fragment {
	/**
	 * This charset is given to any request whose params carry none.
	 */
	private String encode = "UTF-8";
	/**
	 * The handler is set in onCreateView, and execute reads it, so requests can start only from
	 * then on.
	 */
	protected HttpHandler httpHandler;
	/**
	 * Holds at most one task per id. Entries leave when a task ends, is cancelled, or the fragment
	 * is destroyed.
	 */
	private SparseArray<FragmentHttpTask> tasks = new SparseArray<>();
	private LoadingDialog loadingDialog;
	private LayoutInflater inflater;
	private ViewGroup container;
	private View contentView;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		this.inflater = inflater;
		this.container = container;
		this.loadingDialog = createLoading();
		this.httpHandler = HttpHandler.create();
		this.onInitViews();
		this.onLoadData(savedInstanceState);
		// This is null unless onInitViews called setContentView, and a null view leaves the
		// fragment without a UI.
		return this.contentView;
	}
	
	/**
	 * Fragment视图初始化，在其中调用{@code setContentView}
	 */
	public void onInitViews() {
	}
	
	/**
	 * Fragment数据加载，{@code onInitViews}后调用
	 */
	public void onLoadData(Bundle savedInstanceState) {
	}
	
	public void setContentView(int layoutResID) {
		// Inflates with the container for layout params but without attaching. It needs the
		// inflater stored by onCreateView.
		this.contentView = this.inflater.inflate(layoutResID, this.container, false);
	}
	
	public View findViewById(int id) {
		return this.contentView != null ? this.contentView.findViewById(id) : null;
	}
	
	protected LoadingDialog createLoading() {
		return new LoadingDialog(getActivity());
	}
	
	public final void showLoadingDialog() {
		// The show is also skipped while detached, because getActivity then returns null.
		if (getActivity() != null && getActivity().isFinishing() == false) {
			this.loadingDialog.show();
		}
	}
	
	public final void hideLoadingDialog() {
		if (getActivity() != null && getActivity().isFinishing() == false) {
			this.loadingDialog.dismiss();
		}
	}
	
	@Override
	public void onDestroy() {
		// cancel also stops each wrapped HttpSyncTask. A removeTask that runs after the clear
		// finds nothing.
		for (int i = 0; i < this.tasks.size(); i++) {
			this.tasks.valueAt(i).cancel();
		}
		this.tasks.clear();
		super.onDestroy();
	}
	
	/**
	 * 创建实体工厂
	 */
	public EntityFactory createEntityFactory(Class<?> clazz, int requestCode) {
		// The default is null; execute stores whatever is returned, null included.
		return null;
	}
	
	public final FragmentHttpTask get(String requestUrl, Class<?> clazz) {
		return get(requestUrl, null, clazz);
	}
	
	/**
	 * GET网络请求；没有requestCode的请求都使用-1
	 */
	public final FragmentHttpTask get(String requestUrl, HttpParams params, Class<?> clazz) {
		// A null params gets a fresh HttpParams. A caller's params is changed in place, so reusing
		// it keeps the URL, type and encoding set here.
		if (params == null) {
			params = new HttpParams();
		}
		// A URL already in params wins over requestUrl.
		if (requestUrl != null && params.getHttpUrl() == null) {
			params.setHttpUrl(requestUrl);
		}
		params.setHttpType(HttpParams.HttpType.GET);
		// Every GET uses code -1, so starting a second GET cancels a first one that is still
		// running.
		return execute(params, null, clazz, -1);
	}
	
	/**
	 * 补全字符集与实体工厂后启动任务，取消同requestCode未完成的任务
	 */
	public FragmentHttpTask execute(HttpParams params, HttpHeader headers, Class<?> clazz, int requestCode) {
		// Only missing values are filled: a caller's own encoding or entity factory is kept.
		if (params.getEncode() == null) {
			params.setEncode(this.encode);
		}
		if (params.getEntityFactory() == null) {
			params.setEntityFactory(createEntityFactory(clazz, requestCode));
		}
		// The listener carries the request's outcome back to this fragment. FragmentHttpTask
		// itself only handles registration.
		HttpSyncTask syncTask = this.httpHandler.httpTaskSync(params, headers, requestCode, new FragmentHttpListener(this));
		FragmentHttpTask httpTask = new FragmentHttpTask(this, requestCode, syncTask);
		// Whenever the old task's removeTask runs, it deletes the entry only while that entry is
		// still the old task, so the new entry survives.
		if (this.tasks.get(requestCode) != null) {
			this.tasks.get(requestCode).cancel();
		}
		// The task runs on the handler's own executor.
		httpTask.executeOnExecutor(this.httpHandler.getThreadExecutor());
		this.tasks.append(requestCode, httpTask);
		return httpTask;
	}
	
	public void deliverResult(HttpParams params, HttpHeader headers, int requestCode, Object result) {
		// A null result is reported as empty, never as success.
		if (result != null) {
			onTaskSuccess(requestCode, result);
		} else {
			onTaskEmpty(requestCode, null);
		}
	}
	
	public void onHttpStart(int taskCode) {
		onTaskStart(taskCode);
	}
	
	public void onHttpEnd(int taskCode) {
		onTaskEnd(taskCode);
	}
	
	public void onTaskStart(int taskCode) {
		showLoadingDialog();
	}
	
	public void onTaskProgress(int taskCode, Object... values) {
	}
	
	public void onTaskEnd(int taskCode) {
		hideLoadingDialog();
	}
	
	public void onTaskSuccess(int taskCode, Object result) {
	}
	
	public void onTaskEmpty(int taskCode, Object result) {
	}
	
	public void onTaskError(int taskCode, Throwable e) {
	}
	
	public void onTaskCancelled(int taskCode, Object result) {
	}
	
	/**
	 * 网络请求任务：请求由HttpSyncTask完成，这里负责任务登记与取消
	 */
	public final static class FragmentHttpTask extends AsyncTask<Object, Object, Object> {
		private final HttpFragment fragment;
		private final int id;
		/**
		 * This is the sync task doing the request. The wrapper forwards pre-execute and background
		 * work to it and discards the value it returns.
		 */
		private final HttpSyncTask task;
		
		public FragmentHttpTask(HttpFragment fragment, int id, HttpSyncTask task) {
			this.fragment = fragment;
			this.id = id;
			this.task = task;
		}
		
		@Override
		protected void onPreExecute() {
			this.task.onPreExecute();
		}
		
		@Override
		protected Object doInBackground(Object... params) {
			return this.task.doInBackground(params);
		}
		
		@Override
		protected void onResult(Object result) {
			// This only unregisters; no result is delivered from here.
			removeTask();
		}
		
		@Override
		protected void onCancelled(Object result) {
			removeTask();
		}
		
		@Override
		public void cancel() {
			// Cancels the wrapped sync task as well as this wrapper.
			this.task.cancel();
			super.cancel();
		}
		
		private void removeTask() {
			if (this.fragment.tasks.get(this.id) == this) {
				this.fragment.tasks.delete(this.id);
			}
		}
	}
}
