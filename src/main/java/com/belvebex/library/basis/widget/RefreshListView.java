package com.belvebex.library.basis.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ListAdapter;

import com.belvebex.library.basic.adapter.DataAdapter;
import com.belvebex.library.basic.loadmore.LoadMoreView;
import com.belvebex.library.basic.loadmore.RefreshLayout;
import com.belvebex.library.basic.loadmore.RefreshListView2;
import com.belvebex.library.core.AsyncTask;

/**
 * 下拉刷新、滚到底部加载下一页的列表，刷新和分页由RefreshListView2完成。
 * <p>
 * 每页由OnPtrTaskListener.loadPage(page)请求（page从1开始）；请求结果交给onRefreshResult，
 * 没有结果（失败）时调用finishRefresh。适配器须为DataAdapter：setData合并下一页，hasMore表示还有下一页。
 * 列表为空时由状态视图代替列表显示加载中、空数据或加载失败。
 * </p>
 */
public class RefreshListView extends RefreshListView2 {

    /**
     * 状态视图，由createStatusView创建
     */
    protected RefreshStatusView statusView;

    private RefreshFooter footerView;

    private DataAdapter<?> listAdapter;

    public RefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        statusView = createStatusView();
        statusView.listView = this;
        footerView = createFooterView();
        // Not selectable, so item clicks never reach the footer row.
        addFooterView(footerView, null, false);
    }

    /**
     * Called from RefreshListView2's constructor. The layout asks for its status view only when it
     * first lays out or refreshes, after this list's constructor has set statusView.
     */
    @Override
    protected RefreshLayout createRefreshLayout(Context context) {
        return new StatusRefreshLayout(context, this);
    }

    /**
     * 创建列表底部视图
     */
    protected RefreshFooter createFooterView() {
        return new RefreshFooter(getContext());
    }

    /**
     * 创建状态视图
     */
    protected RefreshStatusView createStatusView() {
        return new RefreshStatusView(getContext());
    }

    public RefreshStatusView getRefreshStatusView() {
        return statusView;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter);
        listAdapter = adapter instanceof DataAdapter ? (DataAdapter<?>) adapter : null;
    }

    public void setListAdapter(DataAdapter<?> adapter) {
        setAdapter(adapter);
    }

    public DataAdapter<?> getListAdapter() {
        return listAdapter;
    }

    public void setOnPtrTaskListener(OnPtrTaskListener listener) {
        setOnPtrTaskListener(listener != null ? new PageTaskProvider(listener) : null);
    }

    /**
     * 开始刷新：重新加载第一页
     */
    public void startRefresh() {
        performRefresh();
    }

    /**
     * 一页加载成功：数据交给适配器，下一次加载下一页
     */
    public void onRefreshResult(Object result) {
        appendItems(result);
        updateFooter();
    }

    /**
     * 加载没有结果时结束刷新：第一页失败时清空列表显示失败，下一页失败时保留已加载的数据
     */
    public void finishRefresh() {
        refreshData();
        updateFooter();
    }

    /**
     * 开始加载时列表自己显示加载状态（下拉头部、底部视图、状态视图），页面的请求开始钩子返回它，不再弹出加载框
     */
    public boolean onShowLoading() {
        return true;
    }

    /**
     * 加载结束时列表自己在onRefreshResult、finishRefresh中结束加载状态，页面的请求结束钩子返回它
     */
    public boolean onHideLoading() {
        return true;
    }

    private void updateFooter() {
        if (listAdapter != null && listAdapter.hasMore()) {
            footerView.showLoading();
        } else {
            footerView.hideLoading();
        }
    }

    /**
     * 分页任务监听
     */
    public interface OnPtrTaskListener {

        /**
         * 创建并执行第page页的请求任务
         *
         * @param page 页码，从1开始
         * @return 请求任务，再次刷新时取消
         */
        AsyncTask<?, ?, ?> loadPage(int page);
    }

    private static class PageTaskProvider implements RefreshListView2.TaskProvider {

        private final OnPtrTaskListener listener;

        PageTaskProvider(OnPtrTaskListener listener) {
            this.listener = listener;
        }

        @Override
        public AsyncTask<?, ?, ?> createTask(int page) {
            return listener.loadPage(page);
        }
    }

    private static class StatusRefreshLayout extends RefreshLayout {

        private final RefreshListView listView;

        StatusRefreshLayout(Context context, RefreshListView listView) {
            super(context);
            this.listView = listView;
        }

        @Override
        protected LoadMoreView createStatus(Context context) {
            return new StatusHolder(context, listView);
        }
    }

    /**
     * The layout's status slot: while the list has no rows it takes the list's place (showLoading)
     * and shows the list's status view in the state of the refresh. It gives the place back to the
     * list (run) only after the refresh call has returned: the list becoming visible lays it out at
     * once, and that layout must already see the page as finished, or it starts the next page twice.
     */
    private static class StatusHolder extends LoadMoreView implements Runnable {

        private final RefreshListView listView;

        StatusHolder(Context context, RefreshListView listView) {
            super(context);
            this.listView = listView;
            addView(listView.statusView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }

        private void show() {
            removeCallbacks(this);
            showLoading();
        }

        @Override
        public void run() {
            hideLoading();
        }

        /**
         * The list's own rows only; the footer does not count.
         */
        private boolean isListEmpty() {
            return listView.getAdapter() == null || listView.getAdapter().isEmpty();
        }

        /**
         * RefreshLayout calls this when a refresh starts.
         */
        @Override
        public void onNoMoreData() {
            if (isListEmpty()) {
                show();
                listView.statusView.showLoading();
            }
        }

        /**
         * RefreshLayout calls this when a refresh succeeds.
         */
        @Override
        public void onRefreshStart() {
            if (isListEmpty()) {
                show();
                listView.statusView.showEmpty();
            } else {
                post(this);
            }
        }

        /**
         * RefreshLayout calls this when a refresh fails.
         */
        @Override
        public void onRefreshFinish() {
            if (isListEmpty()) {
                show();
                listView.statusView.showFailure();
            } else {
                post(this);
            }
        }
    }

}
