/*
 * Watches list scrolling to start loading more items, then forwards every scroll event to the
 * list's own scroll listener. Loading starts when the last item is visible after scrolling stops,
 * or when all items fit on screen. Either way it starts only while nothing is loading and more
 * data exists.
 */
package com.belvebex.library.basic.loadmore;

import android.widget.AbsListView;

class LoadMoreScrollListener implements AbsListView.OnScrollListener {

    final RefreshListView2 manager;

    LoadMoreScrollListener(RefreshListView2 manager) {
        this.manager = manager;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // 滚动到最后一项并停止时加载更多
        if (manager.getLastVisiblePosition() == manager.getCount() - 1
                && !manager.loadingMore && manager.hasMore
                && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            manager.onLoadMore();
        }

        if (manager.scrollListener != null)
            manager.scrollListener.onScrollStateChanged(view, scrollState);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                         int totalItemCount) {
        // 所有项都可见(不足一屏)时直接加载更多
        if (visibleItemCount == totalItemCount && !manager.loadingMore && manager.hasMore &&
                manager.refreshLayout.getStatus() != RefreshLayout.RefreshState.LOADING) {
            // For example, 4 visible of 4 total triggers this without any user scroll; the status
            // check keeps it from firing while the refresh layout is already loading.
            manager.onLoadMore();
        }

        if (manager.scrollListener != null)
            manager.scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
    }
}
