/*
 * Map marker view whose init inflates view_map_mark as content and looks up the tv_subject
 * TextView that shows its title.
 */
package com.melreza.student.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.melreza.student.R;

/**
 * 地图标注
 */
@Deprecated
public class MapLabelSimple extends BaseBitmapView {

	private TextView titleView;

	public MapLabelSimple(Context context) {
		super(context);
	}

	public MapLabelSimple(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void init() {
		super.init();
		setContentView(R.layout.view_map_mark);

		titleView = (TextView) findViewById(R.id.tv_subject);
	}

	public void setTitle(String text) {
		// Relies on init having run, since that is where titleView is looked up.
		titleView.setText(text);
	}
}
