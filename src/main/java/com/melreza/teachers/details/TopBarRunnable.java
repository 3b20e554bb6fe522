/*
 * Applies the top bar's starting background once the page reports its top config. The bar is fully
 * transparent if the page asked for it, otherwise opaque in the color ScrollColorListener uses.
 */
package com.melreza.teachers.details;

import android.graphics.Color;

class TopBarRunnable implements Runnable {

    final WebDetailsActivity activity;

    TopBarRunnable(WebDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.topTransparent) {
            activity.topBar.setBackgroundColor(Color.argb(0, 0x1f, 0xbd, 0xb6));
        } else {
            activity.topBar.setBackgroundColor(Color.argb(0xFF, 0x1f, 0xbd, 0xb6));
        }

    }
}
