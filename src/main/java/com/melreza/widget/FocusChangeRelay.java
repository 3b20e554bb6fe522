/*
 * Focus listener that first passes each change on to the edit text's userFocusListener, then
 * records the new focus state and refreshes the clear icon.
 */
package com.melreza.widget;

import android.view.View;

class FocusChangeRelay implements View.OnFocusChangeListener {
    final ClearEditText editText;

    FocusChangeRelay(ClearEditText c) {
        editText = c;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (editText.userFocusListener != null) {
            editText.userFocusListener.onFocusChange(view, hasFocus);
        }
        editText.focused = hasFocus;
        editText.refreshClearIcon();
    }
}
