/*
 * Holds an activity and posts runnables built from this object to that activity's UI thread. a()
 * reports whether the stored ProgressDialog is currently showing.
 */
package com.alipay.sdk.l;

import android.app.Activity;
import android.app.ProgressDialog;

public final class a_2 {
    Activity a;
    ProgressDialog b;

    public a_2(Activity value) {
        this.a = value;
    }

    private void a(CharSequence message) {
        // The c task is queued before the b_2 task, and runOnUiThread keeps that order from any
        // calling thread.
        this.c();
        b_2 task = new b_2(this, message);
        this.a.runOnUiThread(task);
    }

    public final boolean a() {
        return this.b != null && this.b.isShowing();
    }

    public final void b() {
        this.c();
        b_2 act = new b_2(this, "\u6b63\u5728\u52a0\u8f7d");
        this.a.runOnUiThread(act);
    }

    public final void c() {
        c task = new c(this);
        this.a.runOnUiThread(task);
    }
}
