/*
 * A thin subclass that passes the message, button text and listener straight to the library
 * MessageDialog constructor and adds nothing else.
 */
package com.melreza.student.widget;

import android.content.Context;

/**
 * 单按钮提示对话框，即当前版本的com.melreza.widget.MessageDialog（监听器为其MessageDialog.ConfirmListener）。
 */
public class MessageDialog extends com.melreza.widget.MessageDialog {

	public MessageDialog(Context context, String msg, String btnText, ConfirmListener listener) {
		super(context, msg, btnText, listener);
	}
}
