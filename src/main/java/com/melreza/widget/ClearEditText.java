/*
 * EditText that shows a clear icon at its right end and empties itself when the icon is tapped.
 * refreshClearIcon shows the icon only when the focused flag is set and the text is non-empty, and
 * it runs on every text change. The constructor installs a FocusChangeRelay through
 * super.setOnFocusChangeListener. The overridden setter stores a caller's listener in
 * userFocusListener rather than replacing the relay. Both focused and userFocusListener are
 * package-visible for the relay.
 */
package com.melreza.widget;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.melreza.student.R;

public class ClearEditText extends EditText {

    /**
     * Nothing in this class assigns this flag; only package code such as the relay can set it.
     */
    boolean focused = false;
    View.OnFocusChangeListener userFocusListener;
    private View.OnFocusChangeListener focusListener = new FocusChangeRelay(this);
    private Rect deleteBounds = new Rect();
    private Drawable clearIcon;

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Calling super bypasses the override below, which would only record the listener.
        super.setOnFocusChangeListener(focusListener);
        clearIcon = getResources().getDrawable(R.drawable.ic_clear_edit);
    }

    @Override
    public void setOnFocusChangeListener(View.OnFocusChangeListener listener) {
        userFocusListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Index 2 of getCompoundDrawables() is the right drawable. The identity check ensures the
        // icon is currently shown.
        if (clearIcon != null && getCompoundDrawables()[2] == clearIcon) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                Rect rect = clearIcon.getBounds();
                int x = (int) event.getX();
                int y = (int) event.getY();
                // The hit area is the icon's width just inside the right padding and the full
                // height inside the vertical padding. Example: width 400, right padding 20 and a
                // 48-pixel icon give x from 332 to 380.
                deleteBounds.left = getWidth() - getPaddingRight() - rect.right;
                deleteBounds.right = deleteBounds.left + rect.right;
                deleteBounds.top = getPaddingTop();
                deleteBounds.bottom = getHeight() - getPaddingBottom();
                if (deleteBounds.contains(x, y)) {
                    setText("");
                    // Turning the release into a cancel stops the base class from handling it as
                    // an ordinary tap.
                    event.setAction(MotionEvent.ACTION_CANCEL);
                }
            }
        }
        return super.onTouchEvent(event);
    }

    final void refreshClearIcon() {
        if (focused && this.getText().length() != 0) {
            setCompoundDrawablesWithIntrinsicBounds(null, null, clearIcon, null);
        } else {
            setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
        postInvalidate();
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        // Running this on every change keeps the icon in step with the text; for example,
        // setText("") after a tap on the icon hides it.
        refreshClearIcon();
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
    }

}
