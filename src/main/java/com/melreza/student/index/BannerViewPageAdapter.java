/*
 * Builds one banner page per banner bean for the home pager. Each page is inflated fresh in
 * instantiateItem, its image is loaded through the app's shared bitmap handler with loading and
 * failure placeholders, and a BannerClickListener holding this adapter and the page position is
 * attached. At most one of the two fragment fields is set, depending on which constructor ran.
 */
package com.melreza.student.index;

import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.belvebex.library.bitmap.view.DisplayView;
import com.melreza.student.R;
import com.melreza.student.basis.BasisApp;
import com.melreza.student.basis.PlaceholderDrawables;
import com.melreza.student.bean.IndexBannerItemBean;

import java.util.ArrayList;

/**
 * banner图片界面
 */
public class BannerViewPageAdapter extends PagerAdapter {

	IndexFragmentNew fragment;  

	IndexFragment indexFragment;

	//一个LayoutInflater ，用来初始化页面布局
	private android.view.LayoutInflater inflater;

	//定义一个ArrayList来存放图片

	ArrayList<IndexBannerItemBean> banners;

	public BannerViewPageAdapter(IndexFragmentNew fragment,ArrayList<IndexBannerItemBean> banners) {

		// With no attached activity nothing is stored: banners stays null, so getCount reports 0
		// and the pager shows no pages.
		if (fragment.getActivity() != null) {
			this.fragment=fragment;  
			inflater = android.view.LayoutInflater.from(fragment.getActivity());
			this.banners=banners;
		}

	}

	/** The same banner on the first home page; its pages' clicks go back to that page. */
	public BannerViewPageAdapter(IndexFragment fragment,ArrayList<IndexBannerItemBean> banners) {
		if (fragment.getActivity() != null) {
			indexFragment = fragment;
			inflater = android.view.LayoutInflater.from(fragment.getActivity());
			this.banners=banners;
		}
	}

	@Override
	public int getCount() {

		// 返回图片的个数

		return banners != null ?banners.size(): 0;

	}

	/**
	 * Called from IndexFragment.onBannerClick to turn a clicked page position back into its
	 * banner.
	 */
	public IndexBannerItemBean getBanner(int position) {

		return banners.get(position);

	}
	@Override
	public boolean isViewFromObject(View view, Object object) {

		return view == object;  

	}
	@Override  
	public void destroyItem(ViewGroup container, int position, Object object) {  

		container.removeView((View) object);  

	}
	@Override  
	public Object instantiateItem(ViewGroup container, int position) {  

		View view = inflater.inflate(R.layout.item_banner_list, null) ;
		ImageView photoView = (ImageView)view.findViewById(R.id.iv_banner_photo);
		photoView.setOnClickListener(new BannerClickListener(this, position));//注册监听器

		// The modulo keeps the index inside the list; with 3 banners, position 4 reads banner 1.
		IndexBannerItemBean banner=banners.get(position % banners.size());

		DisplayView displayView = new DisplayView(
				photoView,banner.getImageUrl());
		displayView.setLoadingDrawable(PlaceholderDrawables.getLoadingDrawable(BasisApp.instance));
		displayView.setFailureDrawable(PlaceholderDrawables.getFailureDrawable(BasisApp.instance));
		// The image loads asynchronously into photoView; until it finishes the loading placeholder
		// shows, and the failure placeholder replaces it if loading fails.
		BasisApp.bitmapHandler.loadBitmap(displayView);

		// The page is inserted at child index 0 instead of being appended.
		container.addView(view , 0) ;  


		//这里返回的是整个视图，在destroyItem中，强转为View即可  

		return view;  

	}

}
