/*
 * Starts the home screen from the activity that ViewPagerAdapter holds, then finishes that
 * activity.
 */
package com.melreza.student.guide;

import android.content.Intent;
import android.view.View;

import com.melreza.student.HomeActivity;

/**
 * 引导页"立即体验"：进入主页面，关闭引导页
 */
class GuideTasteClickListener implements View.OnClickListener {

	private final ViewPagerAdapter adapter;

	GuideTasteClickListener(ViewPagerAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		adapter.activity.startActivity(new Intent(adapter.activity, HomeActivity.class));
		// Finishing after the start takes the guide off the back stack, so pressing Back on the
		// home screen does not return to it.
		adapter.activity.finish();
	}
}
