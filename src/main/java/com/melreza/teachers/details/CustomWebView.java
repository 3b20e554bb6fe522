package com.melreza.teachers.details;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * WebView that reports its scroll position to a listener (the teacher page fades its top bar
 * in with it).
 */
public class CustomWebView extends WebView {

    private WebDetailsActivity.ScrollListener scrollListener;

    public CustomWebView(Context context) {
        super(context);
    }

    public CustomWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnWebViewScrollListener(WebDetailsActivity.ScrollListener listener) {
        scrollListener = listener;
    }

    /**
     * Passes the new scroll offsets (distance from the page's top-left corner), which is what the
     * listener compares with its threshold.
     */
    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollListener != null) {
            scrollListener.onScroll(l, t);
        }
    }

}
