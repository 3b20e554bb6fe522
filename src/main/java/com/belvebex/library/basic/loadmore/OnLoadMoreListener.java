/*
 * Callback that RefreshListView2.onLoadMore invokes after setting its loadingMore flag.
 */
package com.belvebex.library.basic.loadmore;

public interface OnLoadMoreListener {
    void onLoadMore();
}
