/*
 * Dismisses a dialog when it is cancelled; LoadingDialog shares a single instance of this listener
 * across every dialog it creates.
 */
package com.belvebex.library.basic.adapter.loading;

import android.content.DialogInterface;

/**
 * 取消窗口（ DialogInterface.OnCancelListener ）的实现类，简单直接粗暴的在取消时直接销毁窗口
 */
final class DismissOnCancelListener implements DialogInterface.OnCancelListener
{
    @Override
    public void onCancel(DialogInterface dialog)
    {
        dialog.dismiss();
    }
}
