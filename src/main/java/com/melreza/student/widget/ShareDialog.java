/*
 * Anchors a dialog at the bottom of the screen and fills it with a ShareView it creates itself.
 * The dialog acts as that view's listener and forwards each callback to an optional caller
 * listener. Share content and activity results are passed straight through to the ShareView.
 */
package com.melreza.student.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.Gravity;

import com.melreza.student.R;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 底部弹出的分享对话框，内容为ShareView。选中平台时先关闭对话框，再交给调用者的监听器。
 * 宿主须把onActivityResult交给本对话框。
 */
public class ShareDialog extends Dialog implements ShareView.ShareListener {

	private ShareView shareView;
	private ShareView.ShareListener shareListener;

	public ShareDialog(Activity activity) {
		super(activity, R.style.DialogTransparent);
		// Unlike ConfirmDialog, this dialog closes when the user touches outside it.
		setCanceledOnTouchOutside(true);
		getWindow().setGravity(Gravity.BOTTOM);
		getWindow().setWindowAnimations(R.style.DialogAnim);
		shareView = new ShareView(activity, null);
		shareView.setOnShareListener(this);
		setContentView(shareView);
	}

	public void setShareContent(String title, String content, String imgUrl, String targetUrl) {
		shareView.setShareContent(title, content, imgUrl, targetUrl);
	}

	public void setShareListener(ShareView.ShareListener listener) {
		shareListener = listener;
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		shareView.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onPlatformSelected(SHARE_MEDIA share_media) {
		// Dismisses before forwarding, so the caller receives the chosen platform with the sheet
		// already closing.
		dismiss();
		if (shareListener != null) {
			shareListener.onPlatformSelected(share_media);
		}
	}

	@Override
	public boolean canShare() {
		// Sharing is allowed when there is no caller listener; otherwise the caller decides.
		return shareListener == null || shareListener.canShare();
	}

	@Override
	public void onShareFinished() {
		if (shareListener != null) {
			shareListener.onShareFinished();
		}
	}
}
