/*
 * Lays out views from a BaseAdapter left to right and wraps to a new row when the running width
 * passes the layout's width, optionally capped at a number of rows. onMeasure rebuilds the child
 * list from the adapter on every pass and sets the height, then onLayout places those children by
 * the same wrapping rule, so the two loops must stay in step. Row height comes from each child's
 * own measured height, so rows line up only when the children share one height.
 */
package com.melreza.student.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

public class AlignLayout extends ViewGroup {

	private BaseAdapter adapter;
	/**
	 * -1 means no row limit; rows count from 0, so a limit of 1 allows two rows.
	 */
	private int maxRow = -1;

	public AlignLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	private DataSetObserver dataSetObserver = new AlignLayoutDataObserver(this);

	/** 设置最多显示为多少行 **/
	public void setMaxRow(int maxRow) {
		this.maxRow = maxRow;

		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * Detaches the old adapter's observer and drops its views before attaching the new one; null
	 * leaves the layout empty.
	 */
	public void setAdapter(BaseAdapter adapter) {
		if (this.adapter != null) {
			this.adapter.unregisterDataSetObserver(dataSetObserver);
		}

		removeAllViews();

		this.adapter = adapter;

		if (this.adapter != null) {
			this.adapter.registerDataSetObserver(dataSetObserver);
			this.adapter.notifyDataSetInvalidated();
		}
	}

	public BaseAdapter getAdapter() {
		return this.adapter;
	}

	/**
	 * Example: width 300 with children 100 by 40: three fill row 0 with maxW exactly 300, the
	 * fourth pushes it to 400, so row becomes 1, h becomes 80 and maxW restarts at 100. Views are
	 * built with no convertView, and the first child whose row passes maxRow is not added and ends
	 * the loop.
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int maxImageSize = MeasureSpec.getSize(widthMeasureSpec);

		int h = 0;

		int maxW = 0;

		removeAllViews();

		if (adapter != null) {
			int row = 0;
			int count = adapter.getCount();
			for (int i = 0; i < count; i++) {
				View view = adapter.getView(i, null, null);

				if (view.getVisibility() != GONE) {
					// Zero specs mean UNSPECIFIED, so each child reports its preferred size.
					view.measure(0, 0);

					int vw = view.getMeasuredWidth();
					int vh = view.getMeasuredHeight();

					maxW += vw;
					h = vh + row * vh;

					if (maxW > maxImageSize) {
						row++;
						if (maxRow == -1 || row <= maxRow) {
							h = vh + row * vh;
						}
						maxW = vw;
					}
				}

				if (maxRow != -1 && row > maxRow) {
					break;
				} else {
					addView(view);
				}
			}

			setMeasuredDimension(maxImageSize, h);
		} else {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int row = 0;

		int childCount = getChildCount();
		int maxContentWidth = r - l;
		int maxWidth = 0;

		for (int i = 0; i < childCount; i++) {
			View view = getChildAt(i);

			if (view.getVisibility() != GONE) {
				int w = view.getMeasuredWidth();
				int h = view.getMeasuredHeight();
				int top = 0;

				maxWidth += w;
				// Row r spans r*h to (r+1)*h; a child wider than the whole width starts its own
				// row at the left edge.
				top = h + row * h;

				if (maxWidth > maxContentWidth) {
					row++;
					maxWidth = w;
					top = h + row * h;
				}

				view.layout(maxWidth - w, top - h, maxWidth, top);
			}
		}
	}
}
