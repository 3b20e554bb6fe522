package com.umeng.a;

import android.content.Context;

/**
 * Stand-in for the Umeng analytics agent (obfuscated com.umeng.a.g, as BaseActivity calls it).
 * Analytics can't be sent from here: the calls do nothing.
 */
public class g {

    /** A screen is left. */
    public static void a(Context context) {
    }

    /** A screen is shown. */
    public static void b(Context context) {
    }
}
