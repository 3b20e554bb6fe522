/*
 * Shows a two-button confirmation dialog whose message, button texts and listener are fixed at
 * construction. onCreate inflates the layout and fills in the message and both buttons. onClick
 * passes the tapped button to ConfirmListener and then dismisses. Gravity is applied only inside
 * onCreate, so setGravity takes effect only if called before the dialog is first created.
 */
package com.melreza.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.melreza.student.R;

public class ConfirmDialog extends Dialog implements View.OnClickListener {

    private ConfirmListener listener;

    private String confirmText;

    private String cancelText;

    private String message;

    private int gravity;

    public ConfirmDialog(Context context, String message, String confirmText, String cancelText, ConfirmListener listener) {
        super(context, R.style.DialogTransparent);
        setCanceledOnTouchOutside(false);
        getWindow().setWindowAnimations(R.style.DialogAnim);
        this.listener = listener;
        this.message = message;
        this.confirmText = confirmText;
        this.cancelText = cancelText;
        this.gravity = Gravity.CENTER;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_select, null);
        // A minimum width far beyond any screen makes the content stretch to the widest size the
        // window allows; the 30 px margins below then inset it from both sides.
        view.setMinimumWidth(10000);
        setContentView(view);
        // Read only after setContentView, because the view has no layout params until it is
        // attached; the cast assumes the dialog's content parent is a FrameLayout.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams)view.getLayoutParams();
        params.leftMargin = 30;
        params.rightMargin = 30;
        view.setLayoutParams(params);
        TextView contentView = (TextView)findViewById(R.id.tv_content);
        contentView.setGravity(gravity);
        contentView.setText(message);
        TextView cancelView = (TextView)findViewById(R.id.tv_cancel);
        cancelView.setOnClickListener(this);
        cancelView.setText(cancelText);
        TextView confirmView = (TextView)findViewById(R.id.tv_confirm);
        confirmView.setOnClickListener(this);
        confirmView.setText(confirmText);
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()) {
            case R.id.tv_confirm:
                if (listener != null) {
                    listener.onConfirm();
                }
                break;
            case R.id.tv_cancel:
                if (listener != null) {
                    listener.onCancel();
                }
                break;
            default:
                break;
        }
        // Runs on every click, even with no listener set, so the dialog closes after either
        // button.
        dismiss();
    }

    public interface ConfirmListener {

        void onConfirm();

        void onCancel();

    }

}
