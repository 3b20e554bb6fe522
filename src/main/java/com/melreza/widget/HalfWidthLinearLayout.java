/*
 * Measures as a LinearLayout whose height size is replaced by half of BasicApp.screenShortSide,
 * keeping the parent's height mode; for example, 1080 gives 540. Width passes through unchanged.
 */
package com.melreza.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.melreza.basic.BasicApp;

public class HalfWidthLinearLayout extends LinearLayout {

	public HalfWidthLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(BasicApp.screenShortSide / 2, MeasureSpec.getMode(heightMeasureSpec)));
	}

}
