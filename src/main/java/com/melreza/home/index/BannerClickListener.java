/*
 * Handles clicks on one banner page by reducing the pager position modulo the banner count and
 * passing the result to the fragment. For example, position 7 with 3 banners reports banner 1.
 */
package com.melreza.home.index;

import android.view.View;

class BannerClickListener implements View.OnClickListener {

	final BannerPagerAdapter adapter;
	final int position;
	
	BannerClickListener(BannerPagerAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		adapter.fragment.onBannerClick(position % adapter.banners.size());
	}

}
