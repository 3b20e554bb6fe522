/*
 * Click listener that runs the given activity's back handling; setLeftBack attaches it to the
 * title bar's left icon.
 */
package com.melreza.basic;

import android.app.Activity;
import android.view.View;

class BackClickListener implements View.OnClickListener {
	
	final Activity activity;
	
	BackClickListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.onBackPressed();
	}
}
