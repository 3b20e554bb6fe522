/*
 * Relays adapter data-set changes and invalidations to the layout it holds, so either one triggers
 * a fresh layout pass.
 */
package com.melreza.widget;

import android.database.DataSetObserver;

class AlignLayoutObserver extends DataSetObserver {
    final AlignLayout layout;

    AlignLayoutObserver(AlignLayout c) {
        super();
        layout = c;
    }

    @Override
    public void onChanged() {
        layout.requestLayout();
    }

    @Override
    public void onInvalidated() {
        layout.requestLayout();
    }
}
