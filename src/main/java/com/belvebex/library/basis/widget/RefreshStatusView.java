package com.belvebex.library.basis.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * 列表状态视图：列表没有数据时代替列表显示，分加载中、空数据、加载失败三种状态。
 * 子类覆盖三个show方法换成自己的样式，点击重试时调用retry。
 */
public class RefreshStatusView extends FrameLayout {

    /**
     * Set by the RefreshListView this view belongs to; retry refreshes that list.
     */
    RefreshListView listView;

    private TextView statusText;

    public RefreshStatusView(Context context) {
        super(context);
        initStatusText(context);
    }

    public RefreshStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initStatusText(context);
    }

    /**
     * The plain status line. It stays hidden until one of this class's own show methods runs, so
     * a subclass that overrides all three never shows it.
     */
    private void initStatusText(Context context) {
        statusText = new TextView(context);
        statusText.setVisibility(View.GONE);
        addView(statusText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    /**
     * 显示加载中
     */
    public void showLoading() {
        statusText.setText("正在加载…");
        statusText.setVisibility(View.VISIBLE);
    }

    /**
     * 显示空数据
     */
    public void showEmpty() {
        statusText.setText("暂无数据");
        statusText.setVisibility(View.VISIBLE);
    }

    /**
     * 显示加载失败
     */
    public void showFailure() {
        statusText.setText("加载失败，下拉重新加载");
        statusText.setVisibility(View.VISIBLE);
    }

    /**
     * 重新加载列表
     */
    public void retry() {
        if (listView != null) {
            listView.startRefresh();
        }
    }

}
