/*
 * Invitation screen that requests invite data for the current user role. When the data arrives, it
 * shows the QR code and text and builds a share dialog from the same response. The share button is
 * wired only at that point, so onClick always finds the dialog built. onActivityResult forwards
 * results to the dialog so a platform sign-in started from it can complete.
 */
package com.melreza.user.invite;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvebex.library.http.HttpParams;
import com.melreza.basic.AppUtils;
import com.melreza.basic.BaseActivity;
import com.melreza.basic.BasicApp;
import com.melreza.model.InviteInfo;
import com.melreza.model.ShareInfo;
import com.melreza.student.R;
import com.melreza.widget.ShareDialog;

/**
 * 邀请入驻：显示下载二维码，右上角分享邀请链接
 */
public class InviteActivity extends BaseActivity implements View.OnClickListener {

	private ImageView qrCodeView;
	private TextView contentText;
	private ShareDialog shareDialog;

	@Override
	public void onInitViews() {
		setContentView(R.layout.activity_invite);
		setTitle("邀请入驻");
		setLeftBack();

		qrCodeView = (ImageView) findViewById(R.id.iv_qrcode);
		contentText = (TextView) findViewById(R.id.content);
	}

	@Override
	public void onLoadData(Bundle savedInstanceState) {
		HttpParams params = new HttpParams();
		// The app's current role goes to the server as user_type.
		params.put("user_type", BasicApp.userRole);
		get(AppUtils.SHARE_INVITE_ENTER_URL, params, InviteInfo.class);
	}

	@Override
	public void onTaskSuccess(int taskId, Object result) {
		InviteInfo inviteInfo = (InviteInfo) result;
		AppUtils.loadImage(qrCodeView, inviteInfo.getQrCode(), R.drawable.transparent);
		contentText.setText(inviteInfo.getContent());
		// 有了分享内容才显示分享按钮
		shareDialog = new ShareDialog(this, new ShareInfo(inviteInfo.getContent(), inviteInfo.getTitle(),
				inviteInfo.getUrl(), inviteInfo.getImageUrl()));
		// Passing this activity as the listener routes taps to onClick. It runs only after a
		// successful load, so a failed request leaves no share action.
		setRightImage(R.drawable.ic_share, this);
	}

	@Override
	public void onClick(View v) {
		// This is never null here, because the button gets its listener only after the dialog is
		// created.
		shareDialog.show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The dialog is null until the data arrives, and until then results go only to the base
		// class.
		if (shareDialog != null) {
			shareDialog.handleActivityResult(requestCode, resultCode, data);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
}
