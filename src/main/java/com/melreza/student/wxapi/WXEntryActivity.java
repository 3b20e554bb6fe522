/*
 * Passes each WeChat response first to the base activity's own handling, then to the static
 * shareCallback when one is set.
 */
package com.melreza.student.wxapi;

import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.umeng.socialize.weixin.c.a_2;

public class WXEntryActivity extends a_2 {

	/** 微信分享结果的回调，由ShareView设置 */
	public static IWXAPIEventHandler shareCallback;

	/** 微信返回的分享结果交给ShareView设置的回调 */
	@Override
	public void onResp(BaseResp resp) {
		super.onResp(resp);
		if (shareCallback != null) {
			shareCallback.onResp(resp);
		}
	}
}
