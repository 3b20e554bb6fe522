package com.melreza.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.belvebex.library.basic.loadmore.RefreshLayout;
import com.belvebex.library.basic.loadmore.RefreshListView2;

/**
 * The library's pull-to-refresh list, wrapped in RefreshListLayout (the app's header and its
 * loading, empty and failure panels) instead of the plain RefreshLayout.
 */
public class RefreshListView extends RefreshListView2 {

	public RefreshListView(Context context) {
		super(context);
	}

	public RefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public RefreshListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Called from RefreshListView2's constructor, so it must not read fields of this class.
	 */
	@Override
	protected RefreshLayout createRefreshLayout(Context context) {
		return new RefreshListLayout(context);
	}

}
