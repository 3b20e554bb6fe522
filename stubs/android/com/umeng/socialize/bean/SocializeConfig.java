package com.umeng.socialize.bean;

import com.umeng.socialize.sso.x_2;

/**
 * Stand-in for the Umeng Social SDK's configuration (UMSocialService.c()). Its members do nothing
 * here: the SDK's toasts are never shown, and no sign-in (SSO) handler opens a platform app, so
 * none waits for an activity result.
 */
public class SocializeConfig {
    private static final SocializeConfig config = new SocializeConfig();

    public static SocializeConfig get() {
        return config;
    }

    /** Turns the SDK's toasts off; this stand-in shows none. */
    public void o() {
    }

    /** Adds a sign-in handler; none signs in here. */
    public void a(x_2 handler) {
    }

    /** The handler waiting for this request code's result: none here. */
    public x_2 a(int requestCode) {
        return null;
    }
}
