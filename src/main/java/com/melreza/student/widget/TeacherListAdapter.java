package com.melreza.student.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.belvebex.library.basis.widget.ViewStateHelper;
import com.melreza.student.R;

/**
 * The app's view-state helper (the base classes' createViewStateHelper): while loading, the
 * content gives way to the app's loading panel.
 */
public class TeacherListAdapter extends ViewStateHelper {

	public TeacherListAdapter(Context context, View nodata) {
		super(context, nodata);
	}

	@Override
	protected View createLoadingView(Context context) {
		return LayoutInflater.from(context).inflate(R.layout.view_refresh_loading, null);
	}
}
