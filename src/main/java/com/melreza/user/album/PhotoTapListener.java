/*
 * Closes the hosting activity when a photo is tapped, but only if the adapter was created with
 * exitOnTap set; otherwise taps do nothing. The flag is read at tap time.
 */
package com.melreza.user.album;

import android.view.View;

import com.belvebex.photoview.PhotoViewAttacher;

class PhotoTapListener implements PhotoViewAttacher.OnPhotoTapListener {

    final PhotoPagerAdapter adapter;

    PhotoTapListener(PhotoPagerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onPhotoTap(View view, float x, float y) {
        if (adapter.exitOnTap) {
            adapter.activity.finish();
        }
    }
}
