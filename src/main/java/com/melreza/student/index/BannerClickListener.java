/*
 * Forwards a banner tap, with its position, to whichever fragment the adapter holds.
 */
package com.melreza.student.index;

import android.view.View;

/**
 * 点击广告：交给首页打开广告的内容
 */
class BannerClickListener implements View.OnClickListener {

	private final BannerViewPageAdapter adapter;

	private final int position;

	BannerClickListener(BannerViewPageAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// fragment is tried first; indexFragment is used only when fragment is null, and in that
		// case it must be set.
		if (adapter.fragment != null) {
			adapter.fragment.onBannerClick(position);
		} else {
			adapter.indexFragment.onBannerClick(position);
		}
	}
}
