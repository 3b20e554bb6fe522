/*
 * Serves already built views to a ViewPager, adding a page's view to the container on instantiate
 * and removing it on destroy.
 */
package com.melreza.guide;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * 引导页适配器：每页是一个已创建好的View
 */
class GuidePagerAdapter extends PagerAdapter {

	private final ArrayList<View> pages;

	GuidePagerAdapter(ArrayList<View> pages) {
		this.pages = pages;
	}

	@Override
	public int getCount() {
		return pages.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// The view instance is the page key, so instantiateItem returns the very view it added.
		return view == object;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		container.addView(pages.get(position));
		return pages.get(position);
	}
}
