/*
 * Stand-in for the ParallaxScroll library, whose release lacks the scroll listener the app
 * calls: a ScrollView whose content's first view (the header) scrolls at half speed, and which
 * reports each scroll to its listener.
 */
package com.nirhart.parallaxscroll.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

public class ParallaxScrollView extends ScrollView {

    /** Scroll listener: a(l, t, oldl, oldt) as onScrollChanged gets them. */
    public interface a_2 {
        void a(int l, int t, int oldl, int oldt);
    }

    private a_2 listener;

    public ParallaxScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollListener(a_2 listener) {
        this.listener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        View content = getChildAt(0);
        if (content instanceof ViewGroup && ((ViewGroup) content).getChildCount() > 0) {
            ((ViewGroup) content).getChildAt(0).setTranslationY(t / 2f);
        }
        if (listener != null) {
            listener.a(l, t, oldl, oldt);
        }
    }
}
