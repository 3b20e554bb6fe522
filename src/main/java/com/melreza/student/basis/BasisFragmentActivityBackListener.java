/*
 * Turns a click on the attached view into a call to onBackPressed on the activity given at
 * construction, the same path as the system back key.
 */
package com.melreza.student.basis;

import android.app.Activity;
import android.view.View;

/**
 * The top bar's back button of BasisFragmentActivity.
 */
class BasisFragmentActivityBackListener implements View.OnClickListener 
{
	/**
	 * Unlike the fragment version, there is no null check here, so the constructor must get a
	 * non-null activity.
	 */
	final Activity activity;
	
	BasisFragmentActivityBackListener(Activity activity) 
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View view) 
	{
		activity.onBackPressed();
	}
}
