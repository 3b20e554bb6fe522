/*
 * Caps a ListView's measured height at half the screen's long side, taken from
 * BasisApp.screenLongSide, and keeps the parent's measure mode.
 */
package com.melreza.student.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import com.melreza.student.basis.BasisApp;

public class LimitSizeListView extends ListView {

	public LimitSizeListView(Context context) {
		this(context, null);
	}

	public LimitSizeListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int heightSize = MeasureSpec.getSize(heightMeasureSpec);
		// Example: with a long side of 1920 and 1200 px offered, the spec becomes 960 in the same
		// mode; smaller sizes pass through unchanged.
		super.onMeasure(widthMeasureSpec,
				MeasureSpec.makeMeasureSpec(heightSize > (BasisApp.screenLongSide / 2) ? (BasisApp.screenLongSide / 2) : heightSize, MeasureSpec.getMode(heightMeasureSpec)));
	}
}
