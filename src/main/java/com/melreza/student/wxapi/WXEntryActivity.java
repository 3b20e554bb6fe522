package com.melreza.student.wxapi;

import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.umeng.socialize.weixin.c.a_2;

public class WXEntryActivity extends a_2 {

	/** 微信分享结果的回调，由ShareView设置 */
	public static IWXAPIEventHandler shareCallback;
}
