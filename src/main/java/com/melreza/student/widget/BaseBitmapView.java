/*
 * Wraps an inflated layout so it can be rendered off screen into a Bitmap: setContentView adds the
 * content, then createBitmap measures, lays out and draws the view into its drawing cache.
 */
package com.melreza.student.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

@Deprecated
public class BaseBitmapView extends LinearLayout {
	
	/**
	 * Shared by every content view added, so each one fills this layout.
	 */
	LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

	public BaseBitmapView(Context context){
		this(context, null);
	}
	
	public BaseBitmapView(Context context, AttributeSet attrs){
		super(context, attrs);
		init();
	}
	
	public void init(){
	}
	
	public void setContentView(int resid){
		// Inflating with a null root ignores the layout file's own root params, hence the explicit
		// ones set next.
		View contentView = LayoutInflater.from(getContext()).inflate(resid, null);
		contentView.setLayoutParams(this.layoutParams);
		addView(contentView);
	}
	
	public Bitmap createBitmap(){
		setDrawingCacheEnabled(true);
		
		measure(MeasureSpec.makeMeasureSpec(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED), 
				MeasureSpec.makeMeasureSpec(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED));
		
		// Layout must follow measure so the cache is drawn at the measured size.
		layout(0, 0, getMeasuredWidth(), getMeasuredHeight());
		
		buildDrawingCache();
		
		Bitmap bitmap = Bitmap.createBitmap(getDrawingCache());
		
		return bitmap;
	}
}
