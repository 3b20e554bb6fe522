/*
 * Shows a centred loading image on a background and spins it continuously around its centre, one
 * turn every 800 ms at constant speed. Visibility changes drive the animation: becoming visible
 * starts the rotation, and any other state clears it.
 */
package com.belvebex.library.basic.adapter.loading;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.belvebex.library.basic.BasicResource;

public class LoadingView extends FrameLayout
{
    /**
     * One full 360° turn takes 800 ms, and the linear interpolator keeps the speed constant.
     */
    static final int DURATION = 800;
    static final Interpolator INTERPOLATOR = new LinearInterpolator();

    private ImageView imageView;
    private Animation rotation;

    public LoadingView(Context context)
    {
        super(context);
        init(context);
    }

    protected void init(Context context)
    {
        // Pivots of 0.5 relative to the view rotate the image about its own centre.
        rotation = new RotateAnimation(0.0f, 360.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotation.setInterpolator(INTERPOLATOR);
        rotation.setDuration(DURATION);
        rotation.setRepeatCount(Animation.INFINITE);
        rotation.setRepeatMode(Animation.RESTART);
        // START_ON_FIRST_FRAME makes each run begin timing when it is first drawn, not when it was
        // built.
        rotation.setStartTime(Animation.START_ON_FIRST_FRAME);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER;
        imageView = new ImageView(context);
        imageView.setLayoutParams(lp);
        imageView.setImageResource(BasicResource.Drawable2.basic_ic_loading);
        addView(imageView);
        setBackgroundResource(BasicResource.Drawable2.basic_bg_loading);
    }

    protected void startSpinning()
    {
        imageView.startAnimation(rotation);
    }

    protected void stopSpinning()
    {
        imageView.clearAnimation();
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility)
    {
        super.onVisibilityChanged(changedView, visibility);
        // This method also fires when an ancestor's visibility changes, so hiding a parent dialog
        // or layout stops the spin.
        if (visibility == View.VISIBLE)
        {
            startSpinning();
        }
        else
        {
            stopSpinning();
        }
    }
}
