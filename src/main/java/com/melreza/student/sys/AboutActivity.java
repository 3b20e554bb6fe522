/*
 * Shows the about screen and routes its two buttons, through the shared onClick, to the
 * user-protocol and know-more pages.
 */
package com.melreza.student.sys;

import android.content.Intent;
import android.view.View;

import com.melreza.student.R;
import com.melreza.student.basis.BasisActivity;

/**
 * 关于我们,设置页下面的
 * 
 */
public class AboutActivity extends BasisActivity implements View.OnClickListener {

	static final String TAG = AboutActivity.class.getSimpleName();

	@Override
	public void initView() {
		super.initView();

		setContentView(R.layout.activity_about);
		setTitle(R.string.about_us);
		initBackButton();

		// Both buttons share this one listener, so onClick tells them apart by view id; any other
		// id falls to the default case and does nothing.
		findViewById(R.id.btn_use_clause).setOnClickListener(this);
		findViewById(R.id.btn_know_more).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_use_clause:
			openUserProtocol();
			break;
		case R.id.btn_know_more:
			openKnowMore();
			break;

		default:
			break;
		}
	}

	/**
	 * 用户协议
	 */
	private void openUserProtocol() {
		Intent intent = new Intent(this, UserProtocolActivity.class);
		startActivity(intent);
	}

	/**
	 * 了解更多
	 */
	private void openKnowMore() {
		Intent intent = new Intent(this, KnowMoreActivity.class);
		startActivity(intent);
	}
}
