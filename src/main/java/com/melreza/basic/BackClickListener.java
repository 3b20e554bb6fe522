package com.melreza.basic;

import android.view.View;

class BackClickListener implements View.OnClickListener {
	
	final BaseActivity activity;
	
	BackClickListener(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.onBackPressed();
	}
}
