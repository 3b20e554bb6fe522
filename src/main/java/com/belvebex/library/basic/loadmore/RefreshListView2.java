/*
 * Extends ListView with pull-to-refresh and load-more by creating a RefreshLayout in the
 * constructor and, once attached to a window, moving itself into that layout in its parent's
 * place. The layout's refresh callback and the list's scrolling go through adapter objects built
 * around this list; the public setters store the caller's listeners in fields instead of replacing
 * those adapters. Completion is reported back through onRefreshSuccess, onRefreshFailure,
 * finishLoadMore and cancelLoadMore. appendItems and refreshData update a DataAdapter, which must
 * have been set through setAdapter before they are called.
 */
package com.belvebex.library.basic.loadmore;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.belvebex.library.basic.adapter.DataAdapter;
import com.belvebex.library.core.AsyncTask;

/**
 * 支持下拉刷新和加载更多的列表组件
 */
public class RefreshListView2 extends ListView {
	// 刷新控件
	RefreshLayout refreshLayout;
	// 刷新监听器
	OnRefreshListener refreshListener;
	// 加载更多监听器
	private OnLoadMoreListener loadMoreListener;
	// 滚动监听器
	AbsListView.OnScrollListener scrollListener;

	// 是否正在加载数据
	boolean loadingMore = false;
	boolean hasMore = false;

	// 刷新任务
	AsyncTask<?, ?, ?> ptrTask;

	public RefreshListView2(Context context) {
		this(context, null);
	}

	public RefreshListView2(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	/**
	 * The internal scroll listener goes through super.setOnScrollListener because this class's
	 * override only stores the listener in a field.
	 */
	public RefreshListView2(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		// 创建刷新部件
		refreshLayout = createRefreshLayout(context);
		// 添加刷新监听器
		refreshLayout.setOnRefreshListener(new LoadMoreCallbackAdapter(this));
		// 添加滚动监听器
		super.setOnScrollListener(new LoadMoreScrollListener(this));
	}

	protected RefreshLayout createRefreshLayout(Context context) {
		return new RefreshLayout(context);
	}

	@Override
	public void setOnScrollListener(AbsListView.OnScrollListener l) {
		scrollListener = l;
	}

	public void setOnRefreshListener(OnRefreshListener l) {
		refreshListener = l;
	}

	public void setOnLoadMoreListener(OnLoadMoreListener l) {
		loadMoreListener = l;
	}

	/**
	 * attachView returns early when this list is already inside the layout, so attaching again
	 * does not wrap it twice.
	 */
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		refreshLayout.attachView(this);
	}

	/** 数据适配器 */
	DataAdapter adapter;

	@Override
	public void setAdapter(ListAdapter adapter) {
		super.setAdapter(adapter);
		// Adapters that are not a DataAdapter leave the adapter field unchanged.
		if (adapter instanceof DataAdapter) {
			this.adapter = (DataAdapter) adapter;
		}
	}

	/**
	 * 执行刷新
	 */
	public void performRefresh() {
		// Without a refresh listener nothing is loaded, and the layout is told at once that the
		// refresh succeeded.
		if (refreshListener != null) {
			refreshLayout.attachAndRefresh(this);
		} else {
			onRefreshSuccess();
		}
	}

	/**
	 * With no load-more listener the load ends immediately, so loadingMore does not stay true.
	 */
	void onLoadMore() {
		loadingMore = true;
		if (loadMoreListener != null) {
			loadMoreListener.onLoadMore();
		} else {
			finishLoadMore();
		}
	}

	/**
	 * 刷新成功
	 */
	public void onRefreshSuccess() {
		refreshLayout.refreshSuccess();
	}

	/**
	 * 刷新失败
	 */
	public void onRefreshFailure() {
		refreshLayout.refreshFailure();
	}

	/**
	 * 加载完成
	 */
	public void finishLoadMore() {
		loadingMore = false;
	}

	/**
	 * 取消加载
	 */
	public void cancelLoadMore() {
		loadingMore = false;
	}

	public boolean hasMoreData() {
		if (adapter == null || adapter.getCount() == 0) {
			return false;
		}
		return adapter.getCacheMode() != adapter.getMode();
	}

	public boolean hasMoreItems() {
		if (adapter == null || adapter.getCount() == 0) {
			return false;
		}
		return adapter.getCacheMode() != adapter.getMode();
	}

	/**
	 * 加入数据
	 */
	public void appendItems(Object data) {
		adapter.setData(data);
		// Each append raises the adapter's cache mode by one, e.g. from 2 to 3, and then ends both
		// the refresh and the load-more.
		adapter.setCacheMode(adapter.getCacheMode() + 1);
		hasMore = adapter.hasMore();

		onRefreshSuccess();
		finishLoadMore();
	}

	/**
	 * 清除数据
	 */
	public void refreshData() {
		adapter.clearData();
		hasMore = adapter.hasMore();

		onRefreshFailure();
		cancelLoadMore();
	}

	public void setOnPtrTaskListener(TaskProvider listener) {
		taskProvider = listener;
		// A null provider leaves the current listeners in place.
		if (taskProvider != null) {
			setOnRefreshListener(defaultRefreshListener);
			setOnLoadMoreListener(defaultLoadMoreListener);
		}
	}

	public static interface TaskProvider {
		AsyncTask<?, ?, ?> createTask(int loadMode);
	}

	TaskProvider taskProvider;
	private OnRefreshListener defaultRefreshListener = new ReloadCallbackAdapter(this);
	private OnLoadMoreListener defaultLoadMoreListener = new LoadCallbackAdapter(this);
}
