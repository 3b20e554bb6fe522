/*
 * Measures an image view whose height follows its drawable's aspect ratio at the width the parent
 * offers.
 */
package com.melreza.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class AspectRatioImageView extends ImageView{

    public AspectRatioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height =  MeasureSpec.getSize(heightMeasureSpec);
        
        Drawable d = getDrawable();
        // Without a drawable the height stays whatever size the parent spec gives.
        int newHeight = height;
        if (d != null) {
            int sourceWidth = d.getIntrinsicWidth();
            int sourceHeight = d.getIntrinsicHeight();
            // Multiplying by 1.0 first keeps the math in double, so width 500 with a 3 by 2 image
            // gives 333 instead of truncating early; e.g. width 600 and a 300x200 image give 400.
            newHeight = (int) (width * 1.0 * sourceHeight / sourceWidth);
        }
        setMeasuredDimension(width, newHeight);
    }
}
