/*
 * Draws a row of five star images, each set to an empty, half or full drawable by comparing its
 * index with a decimal score. The three drawables start from the defaults and can be swapped; the
 * change shows the next time a score is set.
 */
package com.melreza.student.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.melreza.student.R;

/**
 * A widget to draw star, and support set the star with float number
 */
public class StarBar extends LinearLayout
{
    /**
     * Always five, created in the constructor; setStarScore loops over this length.
     */
    private ImageView[] stars;
    private Drawable emptyStar;
    private Drawable halfStar;
    private Drawable fullStar;

    public StarBar(Context context, AttributeSet attrs)
    {
        super(context, attrs);

        this.setOrientation(HORIZONTAL);
        emptyStar = context.getResources().getDrawable(
                R.drawable.img_star_empty);
        halfStar = context.getResources().getDrawable(R.drawable.img_star_half);
        fullStar = context.getResources().getDrawable(R.drawable.img_star_full);

        stars = new ImageView[5];
        for (int i = 0; i < stars.length; i++)
        {
            stars[i] = new ImageView(context);
            stars[i].setImageDrawable(emptyStar);
            // Each star is MATCH_PARENT in both directions, with 1px margins on each side.
            LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,
                    LayoutParams.MATCH_PARENT);
            params.leftMargin = 1;
            params.rightMargin = 1;
            // Every star starts empty until setStarScore is called.
            this.addView(stars[i], params);
        }
    }

    /**
     * Only the stored drawables change; stars already drawn keep the old images until setStarScore
     * runs again.
     */
    public void setStarResources(int emptyId, int halfId, int fullId)
    {
        Resources res = getContext().getResources();
        this.emptyStar = res.getDrawable(emptyId);
        this.halfStar = res.getDrawable(halfId);
        this.fullStar = res.getDrawable(fullId);
    }

    /**
     * Score 3.5 gives indexes 0 to 2 full, 3 half and 4 empty; score 3.0 gives 0 to 2 full and 3
     * and 4 empty; scores of 5 or more fill all, and 0 or less leaves all empty.
     */
    public void setStarScore(double score)
    {
        for (int i = 0; i < stars.length; i++)
        {
            // Any fraction gives a half star: 3.2 and 3.8 both make index 3 half.
            if (i < score && i + 1 > score)
            {
                stars[i].setImageDrawable(halfStar);
            }
            else if (i < score)
            {
                stars[i].setImageDrawable(fullStar);
            }
            else
            {
                stars[i].setImageDrawable(emptyStar);
            }
        }
    }
}
