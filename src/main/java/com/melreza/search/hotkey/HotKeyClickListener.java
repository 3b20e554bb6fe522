/*
 * Holds one hot-keyword row's adapter and position, so a tap searches that keyword in the
 * adapter's SearchActivity; nothing happens once the activity is finishing.
 */
package com.melreza.search.hotkey;

import android.view.View;

class HotKeyClickListener implements View.OnClickListener {
    final HotKeyListAdapter adapter;

    final int position;

    HotKeyClickListener(HotKeyListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (!adapter.activity.isFinishing()) {
            adapter.activity.search(adapter.getKeyword(position));
        }
    }
}
