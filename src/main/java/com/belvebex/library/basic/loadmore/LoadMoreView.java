/*
 * Base view shown in place of the list content while loading, with empty hooks that subclasses
 * override to react to refresh and load events. Its RefreshLayout is set through setRefreshLayout,
 * which must be called before showLoading or hideLoading.
 */
package com.belvebex.library.basic.loadmore;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class LoadMoreView extends FrameLayout {

    protected RefreshLayout refreshLayout;

    public LoadMoreView(Context context) {
        this(context, null);
    }

    public LoadMoreView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadMoreView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // initView and initData run inside this constructor, before a subclass's own field
        // initializers run, so overrides must not rely on those fields.
        initView(context);
        initData();
    }

    protected void initView(Context context) {
    }

    protected void initData() {
    }

    void setRefreshLayout(RefreshLayout layout) {
        this.refreshLayout = layout;
    }

    public void showLoading() {
        setVisibility(VISIBLE);
        refreshLayout.getRefreshContent().setVisibility(GONE);
    }

    public void hideLoading() {
        setVisibility(GONE);
        refreshLayout.getRefreshContent().setVisibility(VISIBLE);
    }

    public void onRefreshStart() {
    }

    public void onLoadStart() {
    }

    public void onLoadFinish() {
    }

    public void onLoadError() {
    }

    public void onNoMoreData() {
    }

    public void onRefreshFinish() {
    }
}
