/*
 * Fades the top bar of a WebDetailsActivity in as its web view scrolls, using the transparency
 * flag and threshold that the page sets through the JavaScript bridge. If the bar is not marked
 * transparent it stays opaque. Otherwise its alpha rises with the scroll offset until the offset
 * reaches the threshold.
 */
package com.melreza.teachers.details;

import android.graphics.Color;

class ScrollColorListener implements WebDetailsActivity.ScrollListener {

    final WebDetailsActivity activity;

    ScrollColorListener(WebDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScroll(int deltaX, int deltaY) {
        if (!activity.topTransparent) {
            activity.topBar.setBackgroundColor(Color.argb(0xFF, 0x1f,
                    0xbd, 0xb6));
        } else {
            // Example: threshold 400 and deltaY 100 give 255 - (300/400*255) = 255 - 191 = 64. A
            // deltaY of 400 or more takes the else branch and paints the bar fully opaque.
            if (activity.scrollThreshold - deltaY > 0) {
                int alpah = 0xFF
                        - (int) ((double) (activity.scrollThreshold - deltaY) / activity.scrollThreshold * 0xFF);
                // A negative deltaY makes the ratio exceed 1 and the alpha negative, so it is
                // clamped to 0.
                if (alpah < 0) {
                    alpah = 0;
                }
                activity.topBar.setBackgroundColor(Color.argb(alpah, 0x1f, 0xbd, 0xb6));
            } else {
                activity.topBar.setBackgroundColor(Color.argb(0xFF, 0x1f,
                        0xbd, 0xb6));
            }
        }
    }
}
