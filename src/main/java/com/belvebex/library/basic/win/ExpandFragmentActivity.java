/*
 * Runs numbered background tasks and routes their lifecycle back to overridable activity hooks.
 * onCreate builds the loading dialog, then calls onSetup, onInitViews and onLoadData in that
 * order. startTask cancels any earlier task with the same id and registers the new one in a sparse
 * array. The task forwards start, background work, end, and result or cancellation to the onTask
 * methods, then removes its own entry. onDestroy cancels every task still registered.
 */
package com.belvebex.library.basic.win;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.SparseArray;

import com.belvebex.library.basic.adapter.loading.LoadingDialog;
import com.belvebex.library.core.AsyncTask;
import com.belvebex.library.core.ThreadExecutor;

/**
 * 线程任务{@code AsyncTask}辅助扩展 -- FragmentActivity版
 */
public abstract class ExpandFragmentActivity extends FragmentActivity {
	/**
	 * Holds at most one task per id. Entries leave when a task ends, is cancelled, or the activity
	 * is destroyed.
	 */
	private SparseArray<FragmentTask> tasks = new SparseArray<>();
	private LoadingDialog loadingDialog;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The dialog is created before the setup hooks, so any of them may already show or hide
		// it.
		this.loadingDialog = createLoading();
		this.onSetup(savedInstanceState);
		this.onInitViews();
		this.onLoadData(savedInstanceState);
	}
	
	/**
	 * Activity配置初始化，{@code onCreate}中首先调用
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
	
	protected LoadingDialog createLoading() {
		return new LoadingDialog(this);
	}
	
	public final void showLoadingDialog() {
		// This is skipped while the activity is finishing, so a task ending during shutdown does
		// not touch the dialog.
		if (this.isFinishing() == false) {
			this.loadingDialog.show();
		}
	}
	
	public final void hideLoadingDialog() {
		if (this.isFinishing() == false) {
			this.loadingDialog.dismiss();
		}
	}
	
	/**
	 * 查找已添加的指定类型Fragment(如恢复状态后由FragmentManager重建的)
	 */
	@SuppressWarnings("unchecked")
	public <T extends Fragment> T findFragment(Class<T> clazz) {
		// Returns the first added fragment that is an instance of clazz, subclasses included, or
		// null when none matches.
		for (Fragment fragment : getSupportFragmentManager().getFragments()) {
			if (clazz.isInstance(fragment)) {
				return (T) fragment;
			}
		}
		return null;
	}
	
	@Override
	protected void onDestroy() {
		// After the clear below, a removeTask from any of these cancelled tasks finds no entry and
		// does nothing.
		for (int i = 0; i < this.tasks.size(); i++) {
			this.tasks.valueAt(i).cancel();
		}
		this.tasks.clear();
		super.onDestroy();
	}
	
	/**
	 * 开始任务，取消同id未完成的任务
	 */
	protected final FragmentTask startTask(ThreadExecutor executor, FragmentTask task, Object... params) {
		// When a same-id task exists, the old one is cancelled; its later removeTask leaves the
		// new entry alone because the entry is no longer that task.
		if (this.tasks.get(task.id) != null) {
			this.tasks.get(task.id).cancel();
		}
		task.executeOnExecutor(executor, params);
		// SparseArray.append falls back to put when the key is not above all existing keys, so it
		// replaces an entry with the same id.
		this.tasks.append(task.id, task);
		return task;
	}
	
	/**
	 * The HTTP start and end hooks reuse the generic task hooks, so by default they also show and
	 * hide the loading dialog.
	 */
	public void onHttpStart(int taskCode) {
		onTaskStart(taskCode);
	}
	
	public void onHttpEnd(int taskCode) {
		onTaskEnd(taskCode);
	}
	
	/**
	 * The default shows the loading dialog; an override that skips super leaves the dialog hidden.
	 */
	public void onTaskStart(int taskCode) {
		showLoadingDialog();
	}
	
	/**
	 * Called from the task's doInBackground with the task id. The default null result ends in
	 * onTaskEmpty.
	 */
	public Object doTaskInBackground(int taskCode, Object... params) {
		return null;
	}
	
	public void onTaskProgress(int taskCode, Object... values) {
	}
	
	public void onTaskEnd(int taskCode) {
		hideLoadingDialog();
	}
	
	public void onTaskResult(int taskCode, Object result) {
		// A null result is reported as empty, never as success.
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
	 * 扩展task类型，用于方便{@code FragmentActivity}提供异步处理相关接口
	 */
	public static class FragmentTask extends AsyncTask<Object, Object, Object> {
		/**
		 * The id is both the task's key in the activity's array and the taskCode passed to every
		 * hook.
		 */
		protected ExpandFragmentActivity activity;
		protected int id;
		
		public FragmentTask(ExpandFragmentActivity activity, int id) {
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
		protected void onResult(Object result) {
			// The end hook runs first, so the dialog is hidden before success or empty handling.
			// removeTask runs last, so the entry stays registered during both hooks.
			this.activity.onTaskEnd(this.id);
			this.activity.onTaskResult(this.id, result);
			removeTask();
		}
		
		@Override
		protected void onCancelled(Object result) {
			// A cancellation also counts as an end, so the dialog is hidden before onTaskCancelled
			// runs.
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
