package com.belvebex.library.basis.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.belvebex.library.basic.adapter.loading.LoadingView;

/**
 * 视图状态切换：数据加载中时用加载视图代替内容视图，加载完成后显示内容视图。
 */
public class ViewStateHelper {

    protected final Context context;

    /**
     * 内容视图，加载中时隐藏
     */
    protected final View contentView;

    private View loadingView;

    public ViewStateHelper(Context context, View contentView) {
        this.context = context;
        this.contentView = contentView;
    }

    /**
     * 创建加载视图，子类可换成自己的样式
     */
    protected View createLoadingView(Context context) {
        return new LoadingView(context);
    }

    /**
     * 显示加载中
     */
    public void showLoading() {
        if (loadingView == null) {
            attachLoadingView();
        }
        // INVISIBLE keeps the content's size, so a wrap_content frame does not collapse.
        contentView.setVisibility(View.INVISIBLE);
        loadingView.setVisibility(View.VISIBLE);
    }

    /**
     * 显示内容
     */
    public void showContent() {
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
        contentView.setVisibility(View.VISIBLE);
    }

    /**
     * The content view moves into a new frame that takes its place and layout params in the
     * parent (the content keeps its id); the loading view sits centred on top of it.
     */
    private void attachLoadingView() {
        loadingView = createLoadingView(context);
        ViewGroup parent = (ViewGroup) contentView.getParent();
        int index = parent.indexOfChild(contentView);
        FrameLayout frame = new FrameLayout(context);
        parent.removeViewAt(index);
        parent.addView(frame, index, contentView.getLayoutParams());
        frame.addView(contentView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        frame.addView(loadingView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

}
