package com.melreza.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Banner pager that turns a page every 5 s and pauses while touched: the earlier version's
 * pager, so one XML tag serves both versions' casts.
 */
public class ScrollViewPager extends com.melreza.student.widget.ScrollViewPager {

	public ScrollViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

}
