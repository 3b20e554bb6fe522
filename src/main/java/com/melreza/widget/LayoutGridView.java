/*
 * Adapter-backed grid built on a plain ViewGroup. onMeasure first syncs the children with the
 * adapter through bindCells and then sizes each row. onLayout places the children from those
 * measured heights, so it relies on measure having run. Data changes arrive through
 * GridViewDataObserver, which is registered on the current adapter. Taps go to
 * GridItemClickListener, which reads the package-visible onItemClickListener.
 */
package com.melreza.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

/**
 * Grid laid out as plain children, for a short grid inside a scrolling page: columns of equal
 * width with the given spacing, each row as tall as its tallest cell. The cells are taken from the
 * adapter at every layout, so a data change only needs requestLayout().
 */
public class LayoutGridView extends ViewGroup {

	private BaseAdapter adapter;

	private DataSetObserver observer = new GridViewDataObserver(this);

	private View.OnClickListener itemClickListener = new GridItemClickListener(this);

	/**
	 * setColumn never lets this fall below 1, which keeps the division in cellWidth and the row
	 * loops valid.
	 */
	private int column = 1;

	private int horizontalSpacing, verticalSpacing;

	AdapterView.OnItemClickListener onItemClickListener;

	public LayoutGridView(Context context) {
		super(context);
	}

	public LayoutGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setColumn(int column) {
		// A count of 0 or less becomes 1, so cellWidth never divides by zero.
		this.column = Math.max(column, 1);
		requestLayout();
	}

	public void setSpacing(int horizontalSpacing, int verticalSpacing) {
		this.horizontalSpacing = horizontalSpacing;
		this.verticalSpacing = verticalSpacing;
		requestLayout();
	}

	public void setAdapter(BaseAdapter adapter) {
		if (this.adapter != null) {
			this.adapter.unregisterDataSetObserver(observer);
		}
		// Old cells are dropped so the new adapter is never handed the previous adapter's views as
		// convertView.
		removeAllViews();
		this.adapter = adapter;
		if (adapter != null) {
			adapter.registerDataSetObserver(observer);
		}
		requestLayout();
	}

	public BaseAdapter getAdapter() {
		return adapter;
	}

	public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		onItemClickListener = listener;
	}

	/**
	 * Brings the children in line with the adapter, handing each current child back as
	 * convertView. Each cell carries its position in the tag keyed by its own id, which
	 * GridItemClickListener reads.
	 */
	private void bindCells() {
		// A null adapter gives a count of 0, and the loop at the end then removes every child.
		int count = adapter == null ? 0 : adapter.getCount();
		for (int i = 0; i < count; i++) {
			// The child at the same index is offered for reuse, and the adapter may return it or a
			// new view.
			View old = i < getChildCount() ? getChildAt(i) : null;
			View view = adapter.getView(i, old, this);
			// A different view replaces the old one at index i. The inLayout calls add and remove
			// without requesting another layout while measuring.
			if (view != old) {
				if (old != null) {
					removeViewInLayout(old);
				}
				LayoutParams params = view.getLayoutParams();
				// Views without layout params get the ViewGroup defaults of wrap content, which
				// onMeasure treats as an unspecified height.
				addViewInLayout(view, i, params != null ? params : generateDefaultLayoutParams(), true);
			}
			// This runs on every pass, so a reused view also picks up its current position and
			// listener.
			view.setTag(view.getId(), i);
			view.setOnClickListener(itemClickListener);
		}
		// Surplus children are removed from index count onward; for example, 7 children and 5
		// items removes indexes 5 and 6.
		while (getChildCount() > count) {
			removeViewInLayout(getChildAt(count));
		}
	}

	private int cellWidth(int width) {
		// Example: width 320, padding 10 and 10, spacing 8 and 3 columns give 320-20-16=284, so
		// each cell is 94 px and 2 px go unused on the right.
		int space = width - getPaddingLeft() - getPaddingRight() - horizontalSpacing * (column - 1);
		// The width is clamped to 0 when padding and spacing exceed the available width.
		return Math.max(space / column, 0);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		bindCells();
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int cellWidthSpec = MeasureSpec.makeMeasureSpec(cellWidth(width), MeasureSpec.EXACTLY);
		int height = getPaddingTop() + getPaddingBottom();
		int count = getChildCount();
		for (int row = 0; row * column < count; row++) {
			int rowHeight = 0;
			for (int i = row * column; i < count && i < (row + 1) * column; i++) {
				View child = getChildAt(i);
				LayoutParams params = child.getLayoutParams();
				// A fixed height in the cell's params is enforced, while match or wrap heights
				// measure freely.
				int cellHeightSpec = params.height >= 0 ? MeasureSpec.makeMeasureSpec(params.height, MeasureSpec.EXACTLY)
						: MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
				child.measure(cellWidthSpec, cellHeightSpec);
				rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
			}
			// Spacing is added only between rows: two rows of 50 and 60 with spacing 8 and no
			// padding give 118.
			height += rowHeight + (row > 0 ? verticalSpacing : 0);
		}
		// The width always takes the spec's size, and the summed height is limited by the parent's
		// height spec.
		setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// This uses the same formula as onMeasure, so the laid-out widths match the measured ones.
		int cellWidth = cellWidth(r - l);
		int top = getPaddingTop();
		int count = getChildCount();
		for (int row = 0; row * column < count; row++) {
			int rowHeight = 0;
			for (int i = row * column; i < count && i < (row + 1) * column; i++) {
				View child = getChildAt(i);
				int left = getPaddingLeft() + (i - row * column) * (cellWidth + horizontalSpacing);
				// Each cell keeps its own height and sits at the top of its row; shorter cells are
				// not stretched.
				child.layout(left, top, left + cellWidth, top + child.getMeasuredHeight());
				rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
			}
			// Spacing is also added after the last row, but the layout does not use it.
			top += rowHeight + verticalSpacing;
		}
	}

}
