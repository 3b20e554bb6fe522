/*
 * Handles a finished image load for a photo page: it hides that page's loading indicator and turns
 * on zoom, which PhotoPagerAdapter switches off when it creates the page.
 */
package com.melreza.user.album;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.belvebex.library.bitmap.DisplayView;
import com.belvebex.library.bitmap.OnBitmapListener;

class BitmapLoadListener extends OnBitmapListener {

    final PhotoPagerAdapter adapter;

    BitmapLoadListener(PhotoPagerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onSuccess(DisplayView holder, Drawable drawable) {
        super.onSuccess(holder, drawable);
        // The cast holds because PhotoPagerAdapter registers this listener only on PhotoHolder
        // instances.
        PhotoPagerAdapter.PhotoHolder viewHolder = (PhotoPagerAdapter.PhotoHolder) holder;
        viewHolder.loadingView.setVisibility(View.GONE);
        viewHolder.photoView.setZoomable(true);
    }
}
