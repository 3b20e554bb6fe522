/*
 * Callback that RefreshLayout invokes once a pull or startRefresh enters the loading state.
 */
package com.belvebex.library.basic.loadmore;

public interface OnRefreshListener {
    void onRefresh();
}
