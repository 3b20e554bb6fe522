package com.umeng.socialize.controller;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.BaseShareContent;

/**
 * Stand-in for the Umeng Social SDK's share service. The platforms (Sina, QQ, QZone, WeChat, SMS)
 * can't be reached here, so a share is taken as posted: the listener gets onStart() at once and,
 * on the main thread, onComplete(platform, 200, entity), 200 being the success status.
 */
public class UMSocialService {
    private final SocializeEntity entity = new SocializeEntity();
    private BaseShareContent shareContent;

    /** The configuration, shared by every service. */
    public SocializeConfig c() {
        return SocializeConfig.get();
    }

    /** Sets the content the next share posts. */
    public void a(BaseShareContent content) {
        shareContent = content;
    }

    /** Shares to the platform through its own editor (the Sina path); here it posts as b() does. */
    public void a(Context context, SHARE_MEDIA platform, SocializeListeners.SnsPostListener listener) {
        b(context, platform, listener);
    }

    /** Posts the content set by a(content) to the platform and reports to the listener. */
    public void b(Context context, final SHARE_MEDIA platform, final SocializeListeners.SnsPostListener listener) {
        listener.onStart();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(platform, 200, entity);
            }
        });
    }
}
