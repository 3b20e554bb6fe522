/*
 * Shows a LoadingView in a titleless, undimmed dialog with a transparent background, so only the
 * spinner is visible. The view is built in onCreate, and show and dismiss toggle its visibility,
 * which starts and stops the spinning.
 */
package com.belvebex.library.basic.adapter.loading;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.belvebex.library.basic.BasicResource;

/**
 * 加载对话框类（可以理解为 LoadingLayout 在 Dialog上的实现）
 */
public class LoadingDialog extends Dialog
{
    private LoadingView loadingView;

    /**
     * The listener holds no state, so one static instance serves every dialog.
     */
    private static DialogInterface.OnCancelListener CANCEL_LISTENER = new DismissOnCancelListener();

    public LoadingDialog(Context context)
    {
        // The dialog is cancelable by the back key, which dismisses it, while touches outside are
        // ignored.
        super(context, true, CANCEL_LISTENER);
        setCanceledOnTouchOutside(false);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(BasicResource.Drawable2.basic_transparent);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // loadingView stays null until the first show, because Dialog.show() runs onCreate on
        // first use; dismiss therefore checks for null.
        loadingView = createLoadingView(getContext());
        loadingView.setVisibility(View.GONE);
        setContentView(loadingView);
    }

    protected LoadingView createLoadingView(Context context)
    {
        return new LoadingView(context);
    }

    @SuppressWarnings({"UnusedDeclaration"})
    protected void showLoadingView()
    {
        loadingView.setVisibility(View.VISIBLE);
    }

    @SuppressWarnings({"UnusedDeclaration"})
    protected void hideLoadingView()
    {
        loadingView.setVisibility(View.GONE);
    }

    @Override
    public void show()
    {
        // super.show() must run first so that onCreate has created loadingView before it is made
        // visible.
        super.show();
        showLoadingView();
    }

    @Override
    public void dismiss()
    {
        super.dismiss();
        if (loadingView != null)
        {
            hideLoadingView();
        }
    }
}
