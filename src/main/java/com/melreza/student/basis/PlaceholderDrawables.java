package com.melreza.student.basis;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.melreza.student.R;

/**
 * Placeholders shown by DisplayView while an image loads and when it fails. Each call returns a
 * new Drawable, so views never share one instance.
 */
public class PlaceholderDrawables 
{
	public static Drawable getLoadingDrawable(Context context)
	{
		return context.getResources().getDrawable(R.drawable.img_view_loading_logo);
	}
	
	public static Drawable getFailureDrawable(Context context)
	{
		return context.getResources().getDrawable(R.drawable.img_view_loading_empty);
	}
}
