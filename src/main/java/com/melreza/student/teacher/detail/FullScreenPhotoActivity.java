/*
 * Shows one photo full screen. initData reads the photoUrl extra and, when it is not empty, wraps
 * the layout's PhotoView and loading view in a PhotoDisplay sized to the screen. It then hands
 * that display to the shared bitmap handler to load. Zoom is turned off, and either a tap on the
 * photo or a click on the root layout closes the activity.
 */
package com.melreza.student.teacher.detail;

import android.os.Bundle;
import android.view.View;

import com.belvebex.library.basic.gadget.StringUtils;
import com.belvebex.library.bitmap.OnSimpleBitmapListener;
import com.belvebex.library.bitmap.view.DisplayView;
import com.belvebex.photoview.PhotoView;
import com.belvebex.photoview.PhotoViewAttacher;
import com.melreza.student.R;
import com.melreza.student.basis.BasisActivity;
import com.melreza.student.basis.BasisApp;

/**
 * 全屏图片浏览
 */
public class FullScreenPhotoActivity extends BasisActivity implements View.OnClickListener, PhotoViewAttacher.OnViewTapListener {
	
	// body
	
	private OnSimpleBitmapListener bitmapListener = new FullScreenBitmapListener(this);
	
	/**
	 * Set once in initData from the launching intent, and null when the extra is absent.
	 */
	String photoUrl;
	
	@Override
	public void initView() {
		super.initView();
		setContentView(R.layout.activity_full_screen_photo);
		
		findViewById(R.id.fl_activity).setOnClickListener(this);
	}
	
	@Override
	public void initData(Bundle savedInstanceState) {
		super.initData(savedInstanceState);
		
		photoUrl = getIntent().getStringExtra("photoUrl");

		System.out.println("photoUrl->" + photoUrl);
		
		// With an empty or missing URL nothing is loaded, but a click on the root layout still
		// closes the screen.
		if (!StringUtils.isEmpty(photoUrl)) {
			
			PhotoDisplay display = new PhotoDisplay();
			display.photoView = (PhotoView) this.findViewById(R.id.iv_photo);
	        display.photoView.setOnViewTapListener(this);
	        display.photoView.setZoomable(false);
	        display.loadingView = findViewById(R.id.loading);

	        display.setWrappedView(display.photoView);
	        display.setImageUrls(photoUrl);
	        // Width takes the short side and height the long side, so the load target has a
	        // portrait shape.
	        display.setWidth(BasisApp.screenShortSide);
	        display.setHeight(BasisApp.screenLongSide);
	        display.setOnBitmapListener(this.bitmapListener);
	        BasisApp.bitmapHandler.loadBitmap(display);
		}
	}
	
	// body-layout-click

	@Override
	public void onClick(View view) {
		// No id has its own case, so any click closes the screen; in this class only the root
		// layout registers this listener.
		switch (view.getId()) {
		default:
			finish();
			break;
		}
	}

	@Override
	public void onViewTap(View view, float x, float y) {
		finish();
	}

	

    /**
     * Wrapper passed to the bitmap handler as a DisplayView; it holds this screen's photo view and
     * loading view in package-visible fields.
     */
    class PhotoDisplay extends DisplayView {

        PhotoView photoView;
        View loadingView;

        private PhotoDisplay() {
        }

    }

}
