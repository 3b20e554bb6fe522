/*
 * Lays out an adapter's item views in a fixed number of columns with nested LinearLayouts instead
 * of a scrolling grid. Each row is a horizontal LinearLayout of equal-weight cells, with a divider
 * image between consecutive rows. setAdapter moves the LayoutGridViewObserver registration to the
 * new adapter and fires notifyDataSetInvalidated on it; populateViews rebuilds every row from the
 * adapter without recycling, and clicks go through LayoutGridViewItemClickListener carrying the
 * item index.
 */
package com.melreza.student.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.melreza.student.R;

/** 用LinearLayout按列数排列adapter中的视图的网格 */
public class LayoutGridView extends LinearLayout {
	private BaseAdapter adapter;
	private int columnCount = 4;

	private DataSetObserver adapterObserver = new LayoutGridViewObserver(this);

	public LayoutGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
	}

	public void setColumnCount(int num) {
		// Non-positive counts are ignored and the previous value kept; a new count applies at the
		// next populateViews.
		if (num > 0) {
			columnCount = num;
		}
	}

	public void setAdapter(BaseAdapter adapter) {
		// Unregistering first stops the old adapter from notifying this view after the swap.
		if (this.adapter != null) {
			this.adapter.unregisterDataSetObserver(adapterObserver);
		}

		removeAllViews();

		this.adapter = adapter;
		if (null != this.adapter) {
			this.adapter.registerDataSetObserver(adapterObserver);
			// Invalidating right away notifies the observer just registered, instead of building
			// rows here.
			this.adapter.notifyDataSetInvalidated();
		}
	}

	public BaseAdapter getAdapter() {
		return adapter;
	}
	
	public void populateViews() {
		removeAllViews();
		// An adapter must have been set before this is called.
		final int count = adapter.getCount();
		// Ceiling division: 10 items in 4 columns gives 2 full rows plus 1 partial, so 3 rows.
		final int rowNum = count / columnCount + (count % columnCount == 0 ? 0 : 1);

		final LinearLayout.LayoutParams layoutHor = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		// Weights split a row only among the cells it holds, so 2 items in the last row of a
		// 4-column grid each take half its width.
		final LinearLayout.LayoutParams layoutVer = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);

		for (int row = 0; row < rowNum; row++) {
			LinearLayout rowLayout = new LinearLayout(getContext());
			for (int col = 0; col < columnCount; col++) {
				if (columnCount * row + col >= count) {
					break;
				}

				final int index = columnCount * row + col;
				
				// Null convertView and parent mean the adapter builds a fresh view for every item.
				View view = adapter.getView(index, null, null);
				 
				// Click handling is attached only when a listener was set before populateViews; a
				// listener set later reaches no existing views.
				if (onItemClickListener != null) {
					view.setOnClickListener(new LayoutGridViewItemClickListener(this, index));
				}

				rowLayout.addView(view, layoutVer);
			}

			addView(rowLayout, layoutHor);

			// Dividers go only between rows, so 3 rows get 2 dividers.
			if (row < rowNum - 1 && rowNum > 1) {
				ImageView divider = new ImageView(getContext());
				divider.setScaleType(ImageView.ScaleType.FIT_XY);
				divider.setImageResource(R.drawable.divider_hor);
				addView(divider, layoutHor);
			}
		}
	}

	AdapterView.OnItemClickListener onItemClickListener;

	public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
		this.onItemClickListener = onItemClickListener;
	}
}
