package com.melreza.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Five stars showing a score with halves (setStarScore), not touchable: the earlier version's bar.
 */
public class StarBar extends com.melreza.student.widget.StarBar {

	public StarBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

}
