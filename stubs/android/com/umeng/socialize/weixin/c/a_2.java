package com.umeng.socialize.weixin.c;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.umeng.socialize.controller.UMSocialService;

/**
 * Stand-in for the Umeng Social SDK's WeChat callback activity (obfuscated a_2), which the app's
 * wxapi.WXEntryActivity extends. Started with WeChat's answer to a share (by the share stand-in,
 * UMSocialService), it hands that answer to onResp, which reports it to the share's listener, and
 * closes; started otherwise, it just closes.
 */
public class a_2 extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent().hasExtra(UMSocialService.EXTRA_WX_ERR_CODE)) {
            BaseResp resp = new BaseResp();
            resp.errCode = getIntent().getIntExtra(UMSocialService.EXTRA_WX_ERR_CODE, -1);
            onResp(resp);
        }
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        UMSocialService.onWeChatResp(resp.errCode);
    }
}
