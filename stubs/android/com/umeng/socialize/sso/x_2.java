package com.umeng.socialize.sso;

import android.content.Intent;

import com.umeng.socialize.bean.SocializeConfig;

/**
 * Stand-in for the Umeng Social SDK's sign-in (SSO) handler base, obfuscated x_2 as the app writes
 * it. The platform apps it would sign in through are not here (see SocializeConfig).
 */
public class x_2 {

    /** Adds this handler to the SDK. */
    public void i() {
        SocializeConfig.get().a(this);
    }

    /** Takes the platform app's activity result; none comes here. */
    public void a(int requestCode, int resultCode, Intent data) {
    }
}
