/*
 * Five-star rating bar that shows a score and lets the user set one by touching a star. The
 * constructor adds five equal-width ImageViews. onLayout records each star's bounds, and
 * onTouchEvent uses them to find the touched star, fill it and every star before it, and store its
 * 1-based position as the score. setStarScore accepts fractional values, but getStarScore
 * truncates to an int.
 */
package com.melreza.widget;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.melreza.student.R;

public class EvaluateStarBar extends LinearLayout {

    /**
     * The score comes from setStarScore or from the last touch.
     */
    private double starScore = 0;
    private Drawable emptyStar;
    private Drawable fullStar;
    private ImageView[] starViews;
    private Rect[] starBounds;

    public EvaluateStarBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        emptyStar = context.getResources().getDrawable(R.drawable.img_large_star_empty);
        fullStar = context.getResources().getDrawable(R.drawable.img_large_star_full);
        starViews = new ImageView[5];
        starBounds = new Rect[5];
        for (int i = 0; i < starViews.length; i++) {
            starViews[i] = new ImageView(context);
            starViews[i].setImageDrawable(emptyStar);
            starViews[i].setPadding(10, 15, 10, 15);
            // Width 0 with weight 1 gives each star an equal share; -1 is MATCH_PARENT height.
            // Padding is in pixels.
            addView(starViews[i], new LinearLayout.LayoutParams(0, -1, 1f));
            starBounds[i] = new Rect();
        }
    }

    public void setStarScore(double score) {
        starScore = score;
        for (int i = 0; i < starViews.length; i++) {
            // Example for a score of 3.5: stars 0 to 2 are filled, star 3 satisfies both bounds
            // and is left as it was, and star 4 is emptied.
            if (i < score && i + 1 > score) {
                // a partially filled star keeps its current image
            } else if (i < score) {
                starViews[i].setImageDrawable(fullStar);
            } else {
                starViews[i].setImageDrawable(emptyStar);
            }
        }
    }

    public int getStarScore() {
        return (int) starScore;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        for (int i = 0; i < 5; i++) {
            // The bounds are in this layout's coordinates, the same space as the touch x and y
            // read in onTouchEvent.
            starBounds[i].left = starViews[i].getLeft();
            starBounds[i].top = starViews[i].getTop();
            starBounds[i].right = starViews[i].getRight();
            starBounds[i].bottom = starViews[i].getBottom();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Intercepting every touch keeps the stars from receiving events and routes them all to
        // onTouchEvent.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        for (int i = 0; i < 5; i++) {
            // Down, move and up events all update the rating, so dragging across the stars changes
            // it.
            if (starBounds[i].contains((int) event.getX(), (int) event.getY())) {
                for (int y = 0; y < 5; y++) {
                    if (y <= i) {
                        starViews[y].setImageDrawable(fullStar);
                    } else {
                        starViews[y].setImageDrawable(emptyStar);
                    }
                }
                // Example: touching the star at index 2 fills stars 0 to 2 and sets the score to
                // 3.
                starScore = i + 1;
                break;
            }
        }
        // Returning true even outside every star keeps the rest of the gesture coming to this
        // view.
        return true;
    }

}
