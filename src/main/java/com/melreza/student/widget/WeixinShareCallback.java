/*
 * Adapter that lets a share response reach the ShareView that started it: the response code picks
 * the toast text, and then the view's share listener is told the share has ended.
 */
package com.melreza.student.widget;

import android.widget.Toast;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;

/**
 * 微信分享结果（经WXEntryActivity.shareCallback）：0成功，-2取消，其他失败；随后通知分享结束
 */
class WeixinShareCallback implements IWXAPIEventHandler {

	final ShareView shareView;

	WeixinShareCallback(ShareView shareView) {
		this.shareView = shareView;
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		// Only 0 and -2 get their own text, so any other code, such as -1 or 3, shows the failure
		// text.
		String text = resp.errCode == 0 ? "分享成功" : resp.errCode == -2 ? "分享已取消" : "分享失败";
		Toast.makeText(shareView.getContext(), text, Toast.LENGTH_SHORT).show();
		// The listener is read when the response arrives, so one set after the share began is
		// still called.
		if (shareView.shareListener != null) {
			shareView.shareListener.onShareFinished();
		}
	}
}
