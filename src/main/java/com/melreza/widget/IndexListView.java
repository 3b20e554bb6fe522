package com.melreza.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * ListView with a letter index along its right edge, drawn and driven by FastScroller from the
 * adapter's SectionIndexer. Touching a letter jumps to its section. The index is left out while
 * search results are shown.
 */
public class IndexListView extends ListView {

	FastScroller indexBar;

	private GestureDetector gestureDetector;

	private boolean inSearchMode = false;

	public IndexListView(Context context) {
		this(context, null);
	}

	public IndexListView(Context context, AttributeSet attrs) {
		this(context, attrs, android.R.attr.listViewStyle);
	}

	public IndexListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		indexBar = new FastScroller(context, this);
		// A fling shows the index again (FlingListener).
		gestureDetector = new GestureDetector(context, new FlingListener(this));
		indexBar.show();
	}

	/**
	 * True hides the index and ignores touches on it; false shows it again.
	 */
	public void setInSearchMode(boolean inSearchMode) {
		this.inSearchMode = inSearchMode;
		if (!inSearchMode) {
			indexBar.show();
		}
		invalidate();
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		super.setAdapter(adapter);
		// indexBar is still null while the ListView constructor runs.
		if (indexBar != null) {
			indexBar.setAdapter(adapter);
		}
	}

	@Override
	public void draw(Canvas canvas) {
		super.draw(canvas);
		if (indexBar != null && !inSearchMode) {
			indexBar.draw(canvas);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (!inSearchMode && indexBar.onTouchEvent(ev)) {
			return true;
		}
		gestureDetector.onTouchEvent(ev);
		return super.onTouchEvent(ev);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		if (indexBar != null) {
			indexBar.setSize(w, h, oldw, oldh);
		}
	}

}
