/*
 * Single-button message dialog that cannot be closed by touching outside; pressing the button
 * notifies the ConfirmListener and then closes it. Text, button label and gravity are stored on
 * construction and applied when the view is built.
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

public class MessageDialog extends Dialog implements View.OnClickListener {
    private String message;
    private String buttonText;
    private ConfirmListener listener;
    private int gravity;

    public MessageDialog(Context context, String msg,String btnText, ConfirmListener listener) {
        super(context, R.style.DialogTransparent);
        setCanceledOnTouchOutside(false);
        getWindow().setWindowAnimations(R.style.DialogAnim);
        this.listener = listener;
        this.message = msg;
        this.buttonText = btnText;
        this.gravity = Gravity.CENTER;
    }
    
    /**
     * Read only in onCreate, which runs on the first show, so set it before showing.
     */
    public void setTextGravity(int gravity) {
        this.gravity = gravity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_alert, null);
        // A minimum width far above any screen stretches the content across the window, minus the
        // margins below.
        contentView.setMinimumWidth(10000);
        setContentView(contentView);
        // The cast relies on setContentView having placed the view in a FrameLayout parent; the
        // margins are in pixels.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) contentView.getLayoutParams();
        params.leftMargin = 30;
        params.rightMargin = 30;
        contentView.setLayoutParams(params);

        TextView contentView1 = (TextView) findViewById(R.id.tv_content);
        contentView1.setGravity(gravity);
        contentView1.setText(message);
        TextView confirmView = (TextView) findViewById(R.id.tv_confirm);
        confirmView.setOnClickListener(this);
        confirmView.setText(buttonText);

    }

    @Override
    public void onClick(View v) {
        // A null listener just closes the dialog.
        if (listener != null) {
            listener.onConfirm();
        }
        dismiss();
    }

    public interface ConfirmListener {
        void onConfirm();
    }
}
