package com.umeng.socialize.sso;

import android.app.Activity;

/**
 * Stand-in for the Umeng Social SDK's QQ sign-in handler (obfuscated n_2), made with the QQ app id
 * and key.
 */
public class n_2 extends x_2 {

    public n_2(Activity activity, String appId, String appKey) {
    }
}
