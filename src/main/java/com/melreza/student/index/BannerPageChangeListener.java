/*
 * Keeps the banner indicator in step with the selected page, taking the indicator from either
 * index fragment.
 */
package com.melreza.student.index;

import android.support.v4.view.ViewPager;

import com.melreza.student.widget.GalleryIndicator;

/**
 * 广告翻页时指示器跟着移动
 */
class BannerPageChangeListener extends ViewPager.SimpleOnPageChangeListener {

	private final GalleryIndicator indicator;

	BannerPageChangeListener(IndexFragmentNew fragment) {
		indicator = fragment.bannerIndicator;
	}

	BannerPageChangeListener(IndexFragment fragment) {
		indicator = fragment.bannerIndicator;
	}

	@Override
	public void onPageSelected(int position) {
		// The modulo maps a page index beyond the dot count back into range, for example page 7
		// with 3 dots selects dot 1; a count of zero would throw.
		indicator.setSeletion(position % indicator.getCount());
	}
}
