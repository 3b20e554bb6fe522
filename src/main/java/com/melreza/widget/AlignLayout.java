/*
 * Flow layout that places views from an adapter left to right, starting a new row when the next
 * view would exceed the available width, with an optional cap on the number of rows. onMeasure
 * rebuilds the children on every pass: it removes all views, asks the adapter for new ones, adds
 * those within maxRow and sets the height to the bottom of the last row. onLayout then positions
 * those children with the same wrapping rule. An AlignLayoutObserver is registered on the current
 * adapter for data changes.
 */
package com.melreza.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

public class AlignLayout extends ViewGroup {

    private BaseAdapter adapter;
    /**
     * A value of -1 means no row limit.
     */
    private int maxRow = -1;
    private DataSetObserver observer = new AlignLayoutObserver(this);

    public AlignLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 设置最大显示行数
     */
    public void setMaxRow(int maxRow) {
        this.maxRow = maxRow;
        if (adapter != null) {
            // Notifying the adapter lets its registered observer react to the new cap.
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 设置适配器
     */
    public void setAdapter(BaseAdapter adapter) {
        if (this.adapter != null) {
            // The previous adapter is detached so its changes no longer reach this layout.
            this.adapter.unregisterDataSetObserver(observer);
        }
        removeAllViews();
        this.adapter = adapter;
        if (this.adapter != null) {
            this.adapter.registerDataSetObserver(observer);
            // This notification is sent right after registering, so the observer also fires for
            // the initial content.
            this.adapter.notifyDataSetInvalidated();
        }
    }

    /**
     * 获取适配器
     */
    public BaseAdapter getAdapter() {
        return adapter;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        // Every measure pass starts empty. getView is called with a null convertView, so child
        // views are never reused.
        removeAllViews();
        if (adapter == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            int viewCount = adapter.getCount();
            int childWidth = 0;
            int childHeight = 0;
            int childLeft = 0;
            int childTop = 0;
            int row = 0;
            View view;
            for (int p = 0; p < viewCount; p++) {
                view = adapter.getView(p, null, null);
                if (view.getVisibility() != View.GONE) {
                    // Passing UNSPECIFIED as the spec lets each child take its natural size.
                    view.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
                    childWidth = view.getMeasuredWidth();
                    childHeight = view.getMeasuredHeight();
                    childLeft += childWidth;
                    // childTop is the bottom edge of the current row, computed from the latest
                    // child's height, which assumes all children are equally tall. Example: height
                    // 40 on row 1 gives 80.
                    childTop = childHeight * row + childHeight;
                    // Wrap example: width 300 and children 120 wide. The running right edge goes
                    // 120, then 240, then 360, which is over 300, so the row becomes 1, childLeft
                    // becomes 120 and childTop becomes 80.
                    if (childLeft > widthSize) {
                        row++;
                        childLeft = childWidth;
                        childTop = childHeight * row + childHeight;
                    }
                }
                // Rows are counted from 0, so row <= maxRow admits maxRow + 1 rows; maxRow 1 keeps
                // rows 0 and 1. Views marked GONE are still added while the row allows it.
                if (maxRow == -1 || row <= maxRow) {
                    addView(view);
                } else {
                    // row here is the first excluded row, so the height ends at the last kept row.
                    // Example: row 2 with height 40 gives 80.
                    childTop = childHeight * row;
                    break;
                }
            }
            // The width is the spec size whatever its mode. The height is 0 when the adapter has
            // no items.
            setMeasuredDimension(widthSize, childTop);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int childCount = getChildCount();
        int childWidth = 0;
        int childHeight = 0;
        int childLeft = 0;
        int childTop = 0;
        int row = 0;
        // This must use the same rule as onMeasure so the rows match the height that was measured.
        int layoutWidth = r - l;
        View child;
        for (int i = 0; i < childCount; i++) {
            child = getChildAt(i);
            if (child.getVisibility() != View.GONE) {
                childWidth = child.getMeasuredWidth();
                childHeight = child.getMeasuredHeight();
                childLeft += childWidth;
                childTop = childHeight * row + childHeight;
                if (childLeft > layoutWidth) {
                    row++;
                    childLeft = childWidth;
                    childTop = childHeight * row + childHeight;
                }
                // childLeft and childTop hold the right and bottom edges, so subtracting the
                // child's size gives its left and top.
                child.layout(childLeft - childWidth, childTop - childHeight, childLeft, childTop);
            }
        }
    }

}
