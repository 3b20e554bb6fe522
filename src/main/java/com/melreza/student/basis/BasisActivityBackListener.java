/*
 * Forwards any click on the view it is attached to into the held activity's onBackPressed, the
 * same path the system back key takes.
 */
package com.melreza.student.basis;

import android.app.Activity;
import android.view.View;

/**
 * The top bar's back button of BasisActivity.
 */
class BasisActivityBackListener implements View.OnClickListener 
{
	/**
	 * The activity is set once in the constructor and called on each click without a null check.
	 */
	final Activity activity;
	
	BasisActivityBackListener(Activity activity) 
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View view) 
	{
		activity.onBackPressed();
	}
}
