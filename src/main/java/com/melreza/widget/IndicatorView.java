package com.melreza.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Tab indicator that slides under indicatorCount equal slots (attrs indicatorCount,
 * indicatorDrawable, indicatorPadding, indicatorSwitchTime): the earlier version's view, so one
 * XML tag serves both versions' casts.
 */
public class IndicatorView extends com.melreza.student.widget.IndicatorView {

	public IndicatorView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Follows a pager drag: position 1 with offset 0.5 puts the indicator halfway between slots 1
	 * and 2.
	 */
	public void scrollToOffset(int position, float offset) {
		moveIndicator(position, offset);
	}

}
