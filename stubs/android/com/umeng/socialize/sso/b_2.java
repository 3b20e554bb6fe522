package com.umeng.socialize.sso;

import android.app.Activity;

/**
 * Stand-in for the Umeng Social SDK's QZone sign-in handler (obfuscated b_2), made with the QQ app id
 * and key.
 */
public class b_2 extends x_2 {

    public b_2(Activity activity, String appId, String appKey) {
    }
}
