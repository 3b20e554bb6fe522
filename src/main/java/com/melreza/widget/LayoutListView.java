package com.melreza.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

/**
 * Vertical list laid out as plain children of a LinearLayout, for short lists inside a scrolling
 * page. Every adapter item becomes a child, rebuilt on each data change; nothing is recycled.
 */
public class LayoutListView extends LinearLayout {

	private BaseAdapter adapter;

	private DataSetObserver observer = new ListDataObserver(this);

	AdapterView.OnItemClickListener onItemClickListener;

	AdapterView.OnItemLongClickListener onItemLongClickListener;

	public LayoutListView(Context context) {
		super(context);
		setOrientation(VERTICAL);
	}

	public LayoutListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
	}

	/**
	 * Stops listening to the previous adapter and builds the rows of the new one. A null adapter
	 * leaves the list empty.
	 */
	public void setAdapter(BaseAdapter adapter) {
		if (this.adapter != null) {
			this.adapter.unregisterDataSetObserver(observer);
		}
		this.adapter = adapter;
		if (adapter != null) {
			adapter.registerDataSetObserver(observer);
		}
		refreshViews();
	}

	public BaseAdapter getAdapter() {
		return adapter;
	}

	public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		onItemClickListener = listener;
		refreshViews();
	}

	public void setOnItemLongClickListener(AdapterView.OnItemLongClickListener listener) {
		onItemLongClickListener = listener;
		refreshViews();
	}

	/**
	 * Rebuilds every row from the adapter, each with the click handlers set at this time.
	 */
	public void refreshViews() {
		removeAllViews();
		if (adapter == null) {
			return;
		}
		int count = adapter.getCount();
		for (int i = 0; i < count; i++) {
			View view = adapter.getView(i, null, this);
			if (onItemClickListener != null) {
				view.setOnClickListener(new ListItemClickListener(this, i));
			}
			if (onItemLongClickListener != null) {
				view.setOnLongClickListener(new ListItemLongClickListener(this, i));
			}
			addView(view);
		}
	}

}
