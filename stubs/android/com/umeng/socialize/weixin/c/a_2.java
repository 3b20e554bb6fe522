package com.umeng.socialize.weixin.c;

import android.app.Activity;
import android.os.Bundle;

/**
 * Stand-in for the Umeng Social SDK's WeChat callback activity (obfuscated a_2), which the app's
 * wxapi.WXEntryActivity extends. WeChat is not here to call it back, so when started it closes.
 */
public class a_2 extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
