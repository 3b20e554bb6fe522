/*
 * Supplies banner image pages to the index fragment's pager. With more than one banner it reports
 * an endless count, and each position maps onto the list by modulo. The same mapping is used for
 * the image shown and, through BannerClickListener, for the click. The fragment and banners fields
 * are package-visible so that the listener can read them.
 */
package com.melreza.home.index;

import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.melreza.basic.AppUtils;
import com.melreza.basic.BasicApp;
import com.melreza.model.Banner;
import com.melreza.student.R;

import java.util.ArrayList;

public class BannerPagerAdapter extends PagerAdapter {
	
	IndexFragment fragment;
	private LayoutInflater inflater;
	ArrayList<Banner> banners;

	public BannerPagerAdapter(IndexFragment fragment, ArrayList<Banner> banners) {
		// Without an attached activity, every field stays null. The count is then 0, so no page is
		// ever created.
		if (fragment.getActivity() != null) {
			this.fragment = fragment;
			this.inflater = LayoutInflater.from(fragment.getActivity());
			this.banners = banners;
		}
	}

	// more than one banner scrolls endlessly
	@Override
	public int getCount() {
		// A single banner gives a count of 1, and an empty or null list gives 0.
		return banners != null ? (banners.size() > 1 ? Integer.MAX_VALUE : banners.size()) : 0;
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		return arg0 == arg1;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View view = inflater.inflate(R.layout.item_banner_viewpager, null);
		ImageView imageView = (ImageView) view.findViewById(R.id.image);
		imageView.setOnClickListener(new BannerClickListener(this, position));
		
		// The image is the full short side wide and that side divided by 2.667 high, the same size
		// as the pager in IndexFragment. For example, 1080 gives a height of 404.
		AppUtils.loadAvatarSized(imageView, banners.get(position % banners.size()).getImage(), BasicApp.screenShortSide, (int) (BasicApp.screenShortSide / 2.667));

		// Each page view is added to the container and also returned, which is the object
		// isViewFromObject compares against.
		container.addView(view, 0);
		return view;
	}
	
}
