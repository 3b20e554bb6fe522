/*
 * Supplies the album ViewPager with one page per PhotoItemBean. instantiateItem inflates a page
 * layout and wraps its PhotoView and loading view in a PagerPhotoDisplay sized to the screen. It
 * asks the shared bitmap handler to load the photo's file URL and adds the page to the container.
 * The inflated View is itself the page key, which isViewFromObject compares by identity and
 * destroyItem removes. All pages share one bitmap listener, which is created with this adapter.
 */
package com.melreza.student.teacher.detail.album;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belvebex.library.bitmap.OnSimpleBitmapListener;
import com.belvebex.library.bitmap.view.DisplayView;
import com.belvebex.photoview.PhotoView;
import com.melreza.student.R;
import com.melreza.student.basis.BasisApp;
import com.melreza.student.bean.PhotoItemBean;

import java.util.ArrayList;

public class AlbumPagerAdapter extends PagerAdapter {

	private LayoutInflater inflater;
	private ArrayList<PhotoItemBean> photos;
	
	private OnSimpleBitmapListener listener = new PagerBitmapListener(this);
	
	public AlbumPagerAdapter(Context context, ArrayList<PhotoItemBean> photos) {
		inflater = LayoutInflater.from(context);
		this.photos = photos;
	}
	
	@Override
	public int getCount() {
		// A null list counts as empty, so the pager shows no pages.
		return photos == null ? 0 : photos.size();
	}

	@Override
	public int getItemPosition(Object object) {
		// 重写这个方法，不然更改图片时无法动态刷新
		return POSITION_NONE;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// instantiateItem returns the page view as its key, so an identity check is enough.
		return view == object;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
        // Inflated with no parent; the container receives it below through addView.
        View view = inflater.inflate(R.layout.item_album_viewpager, null);

        	PagerPhotoDisplay display = new PagerPhotoDisplay();
        	display.photoView = (PhotoView) view.findViewById(R.id.image);
        	display.photoView.setZoomable(false);
        	display.loadingView = view.findViewById(R.id.loading);

        	// The pager asks only for positions below getCount, so this lookup stays in range.
        	PhotoItemBean photo = photos.get(position);

        	display.setWrappedView(display.photoView);
            display.setImageUrls(photo.getFileUrl());
            display.setWidth(BasisApp.screenShortSide);
            display.setHeight(BasisApp.screenLongSide);
            display.setOnBitmapListener(this.listener);
	        BasisApp.bitmapHandler.loadBitmap(display);

		// Index 0 inserts the page ahead of the container's existing children.
		container.addView(view, 0);
        
        return view;
        
	}
	
	
	/**
	 * Wrapper passed to the bitmap handler, holding one page's photo view and loading view.
	 */
	class PagerPhotoDisplay extends DisplayView {
	
	    PhotoView photoView;
	    View loadingView;
	
	    private PagerPhotoDisplay() {
	    }
	
	}

}
