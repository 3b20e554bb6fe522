package com.melreza.student.widget;

import android.content.Context;

import com.belvebex.library.basis.widget.RefreshFooter;
import com.melreza.student.R;

/**
 * The list footer in the app's loading text and colour.
 */
public class CustomRefreshFooter extends RefreshFooter {

	public CustomRefreshFooter(Context context) {
		super(context);
		loadingText.setText(R.string.try_to_load_data);
		loadingText.setTextColor(getResources().getColor(R.color.TextColorGray));
	}
}
