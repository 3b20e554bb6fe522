/*
 * Provides the ViewPager's pages, inflating one zoomable PhotoView page for each PhotoItem in the
 * album. instantiateItem builds the page, wraps it in a PhotoHolder and asks
 * BasicApp.bitmapHandler to load that photo's URL at screen size. A single shared
 * BitmapLoadListener turns on zoom once the image arrives. The activity and exitOnTap fields are
 * package-visible so PhotoTapListener can close the activity on a tap.
 */
package com.melreza.user.album;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belvebex.library.bitmap.DisplayView;
import com.belvebex.library.bitmap.OnBitmapListener;
import com.belvebex.photoview.PhotoView;
import com.melreza.basic.BasicApp;
import com.melreza.model.AlbumList;
import com.melreza.model.PhotoItem;
import com.melreza.student.R;

/**
 * 大图显示
 */
public class PhotoPagerAdapter extends PagerAdapter {

    private LayoutInflater inflater;
    Activity activity;
    /**
     * One listener instance serves every page; it reaches the right page through the holder passed
     * to each callback.
     */
    private OnBitmapListener bitmapListener = new BitmapLoadListener(this);

    private AlbumList albumList;
    boolean exitOnTap;

    public PhotoPagerAdapter(Activity activity, AlbumList albumList, boolean exitOnTap) {
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
        this.albumList = albumList;
        this.exitOnTap = exitOnTap;
    }

    @Override
    public int getCount() {
        // Returns 0 for a null album or a null list, leaving the pager empty.
        return albumList != null && albumList.getList() != null ? albumList.getList().size() : 0;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the ViewPager treat every page as stale after notifyDataSetChanged,
        // so it rebuilds them all instead of reusing existing ones.
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // The page view itself is the key that instantiateItem returns, so a reference comparison
        // is enough.
        return arg0 == arg1;
    }

    @Override
    public void destroyItem(ViewGroup arg0, int arg1, Object arg2) {
        arg0.removeView((View) arg2);
    }

    @Override
    public Object instantiateItem(ViewGroup arg0, int position) {
        View view = inflater.inflate(R.layout.item_photo_viewpager, null);
        PhotoHolder holder = new PhotoHolder();
        holder.photoView = (PhotoView) view.findViewById(R.id.image);
        // Zoom stays off until BitmapLoadListener reports that the image has loaded.
        holder.photoView.setZoomable(false);
        holder.photoView.setOnPhotoTapListener(new PhotoTapListener(this));
        holder.loadingView = view.findViewById(R.id.loading);

        PhotoItem pictureItem = albumList.getList().get(position);
        holder.setWrappedView(holder.photoView);
        holder.setImageUrls(pictureItem.getFileUrl());
        // The requested size is the screen's short side by its long side, which matches a portrait
        // screen.
        holder.setWidth(BasicApp.screenShortSide);
        holder.setHeight(BasicApp.screenLongSide);
        holder.setOnBitmapListener(bitmapListener);
        BasicApp.bitmapHandler.loadBitmap(holder);
        arg0.addView(view, 0);
        return view;
    }

    class PhotoHolder extends DisplayView {

        View loadingView;
        PhotoView photoView;

        private PhotoHolder() {
            super();
        }
    }
}
