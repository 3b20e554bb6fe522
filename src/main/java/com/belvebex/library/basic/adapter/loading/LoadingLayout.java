/*
 * Wraps a content group, a LinearLayout by default, that receives all children, and places a
 * centred LoadingView above it. show and hide switch the overlay's visibility, move focus, and
 * notify an optional listener. While the overlay is showing in modal mode, touches are kept from
 * the content.
 */
package com.belvebex.library.basic.adapter.loading;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/**
 * 加载等待布局
 *
 */
public class LoadingLayout extends FrameLayout
{
    private LoadingView loadingView;
    private ViewGroup contentView;
    private LoadingListener listener;
    /**
     * Defaults to true, so a visible overlay blocks touches unless setModality(false) is called.
     */
    private boolean modal = true;

    public LoadingLayout(Context context)
    {
        this(context, null);
    }

    public LoadingLayout(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init(context, attrs);
        setFocusable(true);
        setFocusableInTouchMode(true);
    }

    private void init(Context context, AttributeSet attrs)
    {
        loadingView = createLoadingView(context);
        loadingView.setVisibility(View.GONE);
        LayoutParams invisibleParams = new LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        invisibleParams.gravity = Gravity.CENTER;
        // super.addView is used because the overridden addView forwards to contentView, which does
        // not exist yet. The content view is then inserted at index 0, which leaves loadingView as
        // the last child, drawn on top.
        super.addView(loadingView, 0, invisibleParams);
        contentView = createContentView(context, attrs);
        // The content view is built from the same attrs, so it would otherwise take the layout's
        // own android:id.
        contentView.setId(View.NO_ID);
        LayoutParams contentParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        super.addView(contentView, 0, contentParams);
    }

    protected LoadingView createLoadingView(Context context)
    {
        return new LoadingView(context);
    }

    protected ViewGroup createContentView(Context context, AttributeSet attrs)
    {
        return new LinearLayout(context, attrs);
    }

    /** 子视图添加到内容布局中，加载视图始终覆盖在其上 */
    @Override
    public void addView(View view, int index, ViewGroup.LayoutParams params)
    {
        // ViewGroup's other addView overloads and XML inflation end up in this method, so every
        // child lands inside contentView.
        contentView.addView(view, index, params);
    }

    public void show()
    {
        loadingView.setVisibility(View.VISIBLE);
        // Taking focus and hiding the soft keyboard keeps input away from content fields while
        // loading.
        requestFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive())
        {
            imm.hideSoftInputFromWindow(getWindowToken(), 0);
        }
        if (listener != null)
        {
            listener.onShow(this);
        }

    }

    public void hide()
    {
        loadingView.setVisibility(View.GONE);
        clearFocus();
        if (listener != null)
        {
            listener.onHide(this);
        }
    }

    public void toggle()
    {
        if (isShowing())
        {
            hide();
        }
        else
        {
            show();
        }
    }

    public boolean isShowing()
    {
        return loadingView.getVisibility() == View.VISIBLE;
    }

    public void setModality(boolean modal)
    {
        this.modal = modal;
    }

    public boolean isModality()
    {
        return modal;
    }

    public void setOnLoadingListener(LoadingListener listener)
    {
        this.listener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event)
    {
        // Intercepting, rather than consuming, keeps touches from reaching the content only while
        // the overlay is visible and modal.
        return isShowing() && modal;
    }

    public static interface LoadingListener
    {
        public void onShow(LoadingLayout view);

        public void onHide(LoadingLayout view);
    }

}
