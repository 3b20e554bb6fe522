/*
 * Turns a load-more request into a new data task on the list. Any running task is cancelled first,
 * and the replacement is created with the adapter's current cache mode.
 */
package com.belvebex.library.basic.loadmore;

class LoadCallbackAdapter implements OnLoadMoreListener {

    final RefreshListView2 manager;

    LoadCallbackAdapter(RefreshListView2 manager) {
        this.manager = manager;
    }

    @Override
    public void onLoadMore() {
        // Does nothing until an adapter and a task provider are attached.
        if (manager.adapter != null && manager.taskProvider != null) {
            if (manager.ptrTask != null)
                manager.ptrTask.cancel();
            manager.ptrTask = manager.taskProvider.createTask(manager.adapter.getCacheMode());
        }
    }
}
