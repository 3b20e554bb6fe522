/*
 * Tip popup as wide as the screen's short side and as tall as its text, shown just under an anchor
 * view; its dismiss also fires an optional callback.
 */
package com.melreza.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.melreza.basic.BasicApp;
import com.melreza.student.R;

public class TipPopup extends PopupWindow {
    private TextView textView;
    private DismissCallback dismissCallback;

    public TipPopup(Context context, int msgId) {
        // Resolves the string resource and delegates to the text constructor.
        this(context, context.getText(msgId));
    }

    public TipPopup(Context context, CharSequence msg) {
        super(context);
        View contentView = LayoutInflater.from(context).inflate(R.layout.popup_window_tip, null);
        setContentView(contentView);
        textView = (TextView) contentView.findViewById(R.id.tv_tip);
        textView.setText(msg);
        ColorDrawable dw = new ColorDrawable(0);
        setBackgroundDrawable(dw);
        setTouchable(true);
        setOutsideTouchable(false);
        setFocusable(true);
        setWidth(BasicApp.screenShortSide);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void setMessage(String message) {
        textView.setText(message);
    }

    public void showBelow(View anchor) {
        int[] locations = new int[2];
        anchor.getLocationInWindow(locations);

        // The y offset is the anchor's bottom edge in window coordinates.
        showAtLocation(anchor, Gravity.TOP | Gravity.CENTER, 0, locations[1] + anchor.getHeight());
    }

    public void setDismissCallback(DismissCallback callback) {
        dismissCallback = callback;
    }

    @Override
    public void dismiss() {
        // The callback runs after the popup is closed, on every call to dismiss.
        super.dismiss();
        if (dismissCallback != null) {
            dismissCallback.onDismissed();
        }
    }

    public interface DismissCallback {
        void onDismissed();
    }
}
