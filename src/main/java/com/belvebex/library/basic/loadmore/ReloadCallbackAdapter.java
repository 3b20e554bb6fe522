package com.belvebex.library.basic.loadmore;

class ReloadCallbackAdapter implements OnRefreshListener {

    final RefreshListView2 manager;

    ReloadCallbackAdapter(RefreshListView2 manager) {
        this.manager = manager;
    }

    @Override
    public void onRefresh() {
        // Does nothing until an adapter and a task provider are attached.
        if (manager.adapter != null && manager.taskProvider != null) {
            // Cancelling first keeps at most one ptrTask running.
            if (manager.ptrTask != null)
                manager.ptrTask.cancel();
            manager.adapter.setCacheMode(manager.adapter.getMode());
            // The page is read after the reset, so the task asks for the first page.
            manager.ptrTask = manager.taskProvider.createTask(manager.adapter.getCacheMode());
        }
    }
}
