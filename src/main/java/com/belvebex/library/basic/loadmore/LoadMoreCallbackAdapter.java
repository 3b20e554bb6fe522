/*
 * Passes a pull-to-refresh event on to the list's own refresh listener if one is set; otherwise
 * the event is dropped.
 */
package com.belvebex.library.basic.loadmore;

class LoadMoreCallbackAdapter implements OnRefreshListener {

    final RefreshListView2 manager;

    LoadMoreCallbackAdapter(RefreshListView2 manager) {
        this.manager = manager;
    }

    @Override
    public void onRefresh() {
        if (manager.refreshListener != null)
            manager.refreshListener.onRefresh();
    }
}
