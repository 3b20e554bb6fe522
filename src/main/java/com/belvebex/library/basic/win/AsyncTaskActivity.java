/*
 * Ties background work to an activity's lifetime and drives a loading indicator around it.
 * Subclasses start work with startTask. It wraps a numeric code in an ActivityTask, cancels any
 * earlier task under that code, runs the new one on an executor and records it in a per-activity
 * registry. The task forwards each stage back to the activity's onTask hooks. By default the start
 * and end hooks show and hide the loading indicator, and the result hook splits null results from
 * non-null ones. Finished or cancelled tasks drop their own entry, and onDestroy cancels and
 * clears whatever is left.
 */
package com.belvebex.library.basic.win;

import android.app.Activity;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;

import com.belvebex.library.basic.adapter.loading.LoadingDialog;
import com.belvebex.library.basic.adapter.loading.LoadingLayout;
import com.belvebex.library.core.AsyncTask;
import com.belvebex.library.core.ThreadExecutor;

/**
 * 线程任务{@code AsyncTask}辅助扩展
 */
public abstract class AsyncTaskActivity extends Activity {
	/**
	 * Replaces the executor for every instance, so it affects each later startTask call that does
	 * not pass its own executor.
	 */
	public static void setExecutor(ThreadExecutor executor) {
		AsyncTaskActivity.executor = executor;
	}
	
	private static ThreadExecutor executor = AsyncTask.THREAD_POOL_EXECUTOR;
	/**
	 * Registry of live tasks keyed by task code; it holds at most one entry per code, because
	 * startTask replaces the previous one.
	 */
	private SparseArray<ActivityTask> tasks = new SparseArray<>();
	private View contentView;
	private LoadingDialog loadingDialog;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.init(savedInstanceState);
	}
	
	/**
	 * Activity初始化
	 */
	protected void init(Bundle savedInstanceState) {
		// The dialog is created before the hooks run, because a task started from onSetup or
		// onLoadData calls onTaskStart, which by default shows this dialog.
		this.loadingDialog = createLoading();
		this.onSetup(savedInstanceState);
		this.onInitViews();
		this.onLoadData(savedInstanceState);
	}
	
	/**
	 * Activity配置初始化，{@code init}中首先调用
	 */
	public void onSetup(Bundle savedInstanceState) {
	}
	
	/**
	 * Activity视图初始化，{@code onSetup}后调用
	 */
	public void onInitViews() {
	}
	
	/**
	 * Activity数据加载，{@code onInitViews}后调用
	 */
	public void onLoadData(Bundle savedInstanceState) {
	}
	
	@Override
	public void setContentView(int layoutResID) {
		// Inflates with no parent and goes through the View overload, so the root view is recorded
		// in contentView for the loading checks below.
		this.setContentView(getLayoutInflater().inflate(layoutResID, null));
	}
	
	@Override
	public void setContentView(View view) {
		this.contentView = view;
		super.setContentView(view);
	}
	
	protected LoadingDialog createLoading() {
		return new LoadingDialog(this);
	}
	
	public final void showLoadingDialog() {
		// A LoadingLayout content view is preferred over the dialog; nothing happens once the
		// activity is finishing.
		if (this.isFinishing() == false) {
			if (this.contentView instanceof LoadingLayout) { // 先检查布局本身属性
				((LoadingLayout) this.contentView).show();
			} else {
				this.loadingDialog.show();
			}
		}
	}
	
	public final void hideLoadingDialog() {
		// Unlike the show path, while finishing it still dismisses the dialog, even when the
		// content view is a LoadingLayout.
		if (this.isFinishing() == false) {
			if (this.contentView instanceof LoadingLayout) { // 先检查布局本身属性
				((LoadingLayout) this.contentView).hide();
			} else {
				this.loadingDialog.dismiss();
			}
		} else {
			this.loadingDialog.dismiss();
		}
	}
	
	public final void showLoadingById(int viewId) {
		if (this.isFinishing() == false) {
			// If the id finds no view, or a view that is not a LoadingLayout, the dialog is used
			// instead.
			View view = findViewById(viewId);
			if (view instanceof LoadingLayout) {
				((LoadingLayout) view).show();
			} else {
				this.loadingDialog.show();
			}
		}
	}
	
	public final void hideLoadingById(int viewId) {
		if (this.isFinishing() == false) {
			View view = findViewById(viewId);
			if (view instanceof LoadingLayout) {
				((LoadingLayout) view).hide();
			} else {
				this.loadingDialog.dismiss();
			}
		}
	}
	
	public final void showLoading(View view) {
		if (this.isFinishing() == false) {
			// A null view is not an instance of LoadingLayout, so it falls back to the dialog.
			if (view instanceof LoadingLayout) {
				((LoadingLayout) view).show();
			} else {
				this.loadingDialog.show();
			}
		}
	}
	
	public final void hideLoading(View view) {
		if (this.isFinishing() == false) {
			if (view instanceof LoadingLayout) {
				((LoadingLayout) view).hide();
			} else {
				this.loadingDialog.dismiss();
			}
		}
	}
	
	@Override
	public void onBackPressed() {
		// Back closes a visible LoadingLayout content view instead of leaving; with any other
		// content view, or a hidden layout, back works as usual.
		if (this.contentView instanceof LoadingLayout == false) {
			super.onBackPressed();
		} else if (((LoadingLayout) this.contentView).isShowing() == false) {
			super.onBackPressed();
		} else {
			hideLoadingDialog();
		}
	}
	
	@Override
	protected void onDestroy() {
		// Cancels every registered task and empties the registry before the superclass teardown.
		for (int i = 0; i < this.tasks.size(); i++) {
			this.tasks.valueAt(i).cancel();
		}
		this.tasks.clear();
		super.onDestroy();
	}
	
	/**
	 * 开始任务
	 */
	public final ActivityTask startTask(int taskCode, Object... params) {
		return startTask(executor, new ActivityTask(this, taskCode), params);
	}
	
	protected final ActivityTask startTask(ThreadExecutor executor, int taskCode, Object... params) {
		return startTask(executor, new ActivityTask(this, taskCode), params);
	}
	
	protected final ActivityTask startTask(ActivityTask task, Object... params) {
		return startTask(executor, task, params);
	}
	
	protected final ActivityTask startTask(ThreadExecutor executor, ActivityTask task, Object... params) {
		// Cancels the previous task under the same code, starts the new one, then stores it;
		// append replaces an existing key, so two startTask(1) calls leave only the second
		// registered and the first cancelled.
		if (this.tasks.get(task.id) != null) { // 退出上次未完成的任务
			this.tasks.get(task.id).cancel();
		}
		task.executeOnExecutor(executor, params);
		this.tasks.append(task.id, task);
		return task;
	}
	
	/**
	 * 取消任务
	 */
	protected final void cancelTask(int taskCode) {
		// An unknown code is ignored; otherwise the task is cancelled and forgotten.
		ActivityTask task = this.tasks.get(taskCode);
		if (task != null) {
			task.cancel();
			this.tasks.delete(taskCode);
		}
	}
	
	/**
	 * 判断任务是否取消
	 */
	protected final boolean isTaskCanceled(int taskCode) {
		ActivityTask task = this.tasks.get(taskCode);
		// Also true when no task is registered, so a task that already finished and removed itself
		// reads as cancelled.
		return task == null || task.isCancelled();
	}
	
	public void onTaskStart(int taskCode) {
		showLoadingDialog();
	}
	
	public Object doTaskInBackground(int taskCode, Object... params) {
		return null;
	}
	
	public void onTaskProgress(int taskCode, Object... values) {
	}
	
	public void onTaskEnd(int taskCode) {
		hideLoadingDialog();
	}
	
	public void onTaskResult(int taskCode, Object result) {
		// A null result counts as empty and reaches onTaskEmpty with null; any other object goes
		// to onTaskSuccess.
		if (result != null) {
			onTaskSuccess(taskCode, result);
		} else {
			onTaskEmpty(taskCode, null);
		}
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
	 * 扩展task类型，用于方便{@code Activity}提供异步处理相关接口 -网络请求、任务管理组件使用
	 */
	public static class ActivityTask extends AsyncTask<Object, Object, Object> {
		/**
		 * Activity whose hooks receive every stage; id doubles as the registry key that removeTask
		 * checks.
		 */
		protected AsyncTaskActivity activity;
		protected int id;
		
		public ActivityTask(AsyncTaskActivity activity, int id) {
			this.activity = activity;
			this.id = id;
		}
		
		@Override
		protected void onPreExecute() {
			this.activity.onTaskStart(this.id);
		}
		
		@Override
		protected Object doInBackground(Object... params) {
			return this.activity.doTaskInBackground(this.id, params);
		}
		
		@Override
		protected void onProgress(Object... values) {
			this.activity.onTaskProgress(this.id, values);
		}
		
		@Override
		protected void onResult(Object result) {
			// The end hook runs before the result hook, so the loading indicator is hidden before
			// subclass code sees the result; the entry is removed last.
			this.activity.onTaskEnd(this.id);
			this.activity.onTaskResult(this.id, result);
			removeTask();
		}
		
		@Override
		protected void onCancelled(Object result) {
			this.activity.onTaskEnd(this.id);
			this.activity.onTaskCancelled(this.id, result);
			removeTask();
		}
		
		/**
		 * Removes the registry entry only while it is this task, not a newer one under the same id.
		 */
		protected void removeTask() {
			if (this.activity.tasks.get(this.id) == this) {
				this.activity.tasks.delete(this.id);
			}
		}
	}
}
