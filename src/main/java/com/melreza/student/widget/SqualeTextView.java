/*
 * Measures with the width spec for both dimensions, so the height takes the width's constraint; an
 * exact 100px width gives an exact 100px height.
 */
package com.melreza.student.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class SqualeTextView extends TextView
{
    public SqualeTextView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
