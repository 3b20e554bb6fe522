/*
 * Splash screen base: shows the loading layout, starts a city lookup when the app config is still
 * the default, and after 3 seconds hands control to onDelayFinished, which subclasses override to
 * navigate.
 */
package com.melreza;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.melreza.basic.BaseActivity;
import com.melreza.basic.BasicApp;
import com.melreza.home.HomeActivity;
import com.melreza.student.R;

public class BaseLoadingActivity extends BaseActivity {

	private final Handler mLaunchHandler = new Handler();

	@Override
	public void onInitViews() {
		setContentView(R.layout.activity_loading);
	}

	@Override
	public void onLoadData(Bundle savedInstanceState) {
		if (BasicApp.appConfig.isDefault()) {
			BasicApp.statistics.addCallback(new CityInfoListener(this));
		}

		// Every instance schedules its own delayed launch; a pending one is removed in onDestroy.
		mLaunchHandler.postDelayed(new LaunchRunnable(this), 3000);
	}

	@Override
	protected void onDestroy() {
		// Dropping queued messages stops LaunchRunnable from calling back into a destroyed
		// activity.
		mLaunchHandler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	protected void onDelayFinished() {

	}

	public void gotoHome() {
		Intent intent = new Intent(this, HomeActivity.class);// 转去首页
		startActivity(intent);
		// Finishing removes the splash from the back stack, so Back from home does not return
		// here.
		finish();
	}
}
