/*
 * Gesture listener that shows the list's index bar whenever a fling is detected, then returns the
 * default result, which does not consume the event.
 */
package com.melreza.widget;

import android.view.GestureDetector;
import android.view.MotionEvent;

class FlingListener extends GestureDetector.SimpleOnGestureListener {
    final IndexListView listView;

    FlingListener(IndexListView c) {
        listView = c;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        listView.indexBar.show();
        return super.onFling(e1, e2, velocityX, velocityY);
    }
}
