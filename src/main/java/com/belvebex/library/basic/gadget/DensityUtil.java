/*
 * Converts dp to pixels with the display density factor: at density 2.0, 8 dp gives 16 px.
 */
package com.belvebex.library.basic.gadget;

import android.content.Context;

/**
 * 尺寸换算.
 */
public class DensityUtil {

    private DensityUtil() {
    }

    /**
     * dp转px.
     */
    public static float dpToPx(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }

}
