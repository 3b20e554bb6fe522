package com.melreza.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.melreza.model.ShareInfo;
import com.melreza.student.R;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.BaseShareContent;
import com.umeng.socialize.media.QQShareContent;
import com.umeng.socialize.media.QZoneShareContent;
import com.umeng.socialize.media.SmsShareContent;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.sso.x_2;
import com.umeng.socialize.weixin.media.CircleShareContent;
import com.umeng.socialize.weixin.media.WeiXinShareContent;

import weixin.UMWXHandler;

/**
 * Share panel sliding up from the bottom: WeChat, Moments, Sina Weibo, QQ, QZone and SMS. A tap
 * closes the panel and shares the page's title, text, link and image through the Umeng service;
 * the outcome is shown as a toast.
 */
public class ShareDialog extends Dialog implements View.OnClickListener {

	private Activity activity;

	private ShareInfo shareInfo;

	private UMSocialService socialService = com.umeng.socialize.controller.a_2.a("com.umeng.share");

	private SocializeListeners.SnsPostListener postListener;

	public ShareDialog(Activity activity, ShareInfo shareInfo) {
		super(activity, R.style.DialogTransparent);
		this.activity = activity;
		this.shareInfo = shareInfo;
		this.postListener = new SharePostListener(activity);
		setCanceledOnTouchOutside(true);
		getWindow().setGravity(Gravity.BOTTOM);
		getWindow().setWindowAnimations(R.style.DialogAnim);
		// The SDK's own toasts are off; the listener shows the outcome.
		socialService.c().o();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View contentView = LayoutInflater.from(activity).inflate(R.layout.view_share, null);
		// Stretches the panel to the full window width.
		contentView.setMinimumWidth(10000);
		setContentView(contentView);
		findViewById(R.id.iv_weixin).setOnClickListener(this);
		findViewById(R.id.iv_friend).setOnClickListener(this);
		findViewById(R.id.iv_sina_weibo).setOnClickListener(this);
		findViewById(R.id.iv_qq).setOnClickListener(this);
		findViewById(R.id.iv_qzone).setOnClickListener(this);
		findViewById(R.id.iv_sms).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		dismiss();
		switch (v.getId()) {
			case R.id.iv_weixin:
				new UMWXHandler(activity, "YOUR_WX_APP_ID", "YOUR_WX_APP_SECRET").i();
				share(new WeiXinShareContent(image()), SHARE_MEDIA.WEIXIN);
				break;
			case R.id.iv_friend:
				UMWXHandler circleHandler = new UMWXHandler(activity, "YOUR_WX_APP_ID", "YOUR_WX_APP_SECRET");
				circleHandler.d(true);
				circleHandler.i();
				share(new CircleShareContent(image()), SHARE_MEDIA.WEIXIN_CIRCLE);
				break;
			case R.id.iv_sina_weibo:
				// Sina shares through its own editor, which takes the text there.
				socialService.c().a(new com.umeng.socialize.sso.i_2());
				socialService.a(activity, SHARE_MEDIA.SINA, postListener);
				break;
			case R.id.iv_qq:
				new com.umeng.socialize.sso.n_2(activity, "YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY").i();
				share(new QQShareContent(image()), SHARE_MEDIA.QQ);
				break;
			case R.id.iv_qzone:
				new com.umeng.socialize.sso.b_2(activity, "YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY").i();
				share(new QZoneShareContent(image()), SHARE_MEDIA.QZONE);
				break;
			case R.id.iv_sms:
				new com.umeng.socialize.sso.k_2().i();
				SmsShareContent smsContent = new SmsShareContent();
				// A message has no title or link field, so all three go into the text.
				smsContent.d(shareInfo.getTitle() + "\n" + shareInfo.getDesc() + "\n" + shareInfo.getLink());
				socialService.a(smsContent);
				socialService.b(activity, SHARE_MEDIA.SMS, postListener);
				break;
			default:
				break;
		}
	}

	private UMImage image() {
		return new UMImage(activity, shareInfo.getImage());
	}

	private void share(BaseShareContent content, SHARE_MEDIA platform) {
		content.a(shareInfo.getTitle());
		content.d(shareInfo.getDesc());
		content.b(shareInfo.getLink());
		socialService.a(content);
		socialService.b(activity, platform, postListener);
	}

	/**
	 * Hands a platform's sign-in result (from the host's onActivityResult) to its handler.
	 */
	public void handleActivityResult(int requestCode, int resultCode, Intent data) {
		x_2 ssoHandler = socialService.c().a(requestCode);
		if (ssoHandler != null) {
			ssoHandler.a(requestCode, resultCode, data);
		}
	}

	private static class SharePostListener implements SocializeListeners.SnsPostListener {

		private Context context;

		SharePostListener(Context context) {
			this.context = context.getApplicationContext();
		}

		@Override
		public void onStart() {
		}

		@Override
		public void onComplete(SHARE_MEDIA platform, int statusCode, SocializeEntity entity) {
			// 200 is the SDK's success status.
			Toast.makeText(context, statusCode == 200 ? "分享成功" : "分享失败", Toast.LENGTH_SHORT).show();
		}

	}

}
