/*
 * Stacks every item view from an adapter vertically in a LinearLayout, without scrolling or view
 * recycling. setAdapter moves the LayoutListViewObserver registration to the new adapter and fires
 * notifyDataSetInvalidated on it. populateViews removes all children, asks the adapter for a fresh
 * view per item and, when a click listener is set, attaches a LayoutListViewItemClickListener
 * holding that item's position.
 */
package com.melreza.student.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

public class LayoutListView extends LinearLayout {
	public LayoutListView(Context context) {
		super(context);
		setOrientation(VERTICAL);
	}

	public LayoutListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
	}

	private BaseAdapter adapter;

	private DataSetObserver adapterObserver = new LayoutListViewObserver(this);

	public void setAdapter(BaseAdapter adapter) {
		if (this.adapter != null) {
			this.adapter.unregisterDataSetObserver(adapterObserver);
		}

		removeAllViews();

		this.adapter = adapter;
		if (null != this.adapter) {
			this.adapter.registerDataSetObserver(adapterObserver);
			this.adapter.notifyDataSetInvalidated();
		}
	}

	public BaseAdapter getAdapter() {
		return adapter;
	}
	
	public void populateViews() {
		removeAllViews();
		final int count = adapter.getCount();
		for (int i = 0; i < count; i++) {
			View view = adapter.getView(i, null, null);
			if (onItemClickListener != null) {
				view.setOnClickListener(new LayoutListViewItemClickListener(this, i));
			}
			// Children are added in order, so each child index equals its adapter position.
			addView(view, i);
		}
	}

	AdapterView.OnItemClickListener onItemClickListener;

	public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
		this.onItemClickListener = onItemClickListener;
	}
}
