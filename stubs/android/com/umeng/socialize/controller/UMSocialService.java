package com.umeng.socialize.controller;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.BaseShareContent;

import java.util.Map;

/**
 * Stand-in for the Umeng Social SDK's share service. The platforms (Sina, QQ, QZone, WeChat, SMS)
 * can't be reached here, so a share is taken as posted unless a test has set the next status with
 * setNextStatus: the listener gets onStart() at once and, on the main thread,
 * onComplete(platform, status, entity), 200 being the success status. A WeChat share (chat or
 * Moments) is answered as WeChat does, by starting the app's <package>.wxapi.WXEntryActivity, which
 * hands the answer (errCode 0 posted, -1 failed) to its onResp; the SDK's part of that (weixin.c.a_2)
 * then reports it to the listener through onWeChatResp. A sign-in (signIn) answers with the platform
 * user a test has set with setNextUser, or as cancelled (null) when none is set.
 */
public class UMSocialService {
    /** The extra that carries the WeChat answer to WXEntryActivity (see weixin.c.a_2). */
    public static final String EXTRA_WX_ERR_CODE = "umeng_wx_errcode";
    private static int nextStatus = 200;
    private static SHARE_MEDIA weChatPlatform;
    private static SocializeListeners.SnsPostListener weChatListener;
    private static Map<String, String> nextUser;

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

    /** For tests only: the status the next share reports (200 posted; any other, e.g. 40000, failed). */
    public static synchronized void setNextStatus(int status) {
        nextStatus = status;
    }

    private static synchronized int takeStatus() {
        int status = nextStatus;
        nextStatus = 200;
        return status;
    }

    /** Posts the content set by a(content) to the platform and reports to the listener (WeChat: to WXEntryActivity). */
    public void b(Context context, final SHARE_MEDIA platform, final SocializeListeners.SnsPostListener listener) {
        final int status = takeStatus();
        listener.onStart();
        if (platform == SHARE_MEDIA.WEIXIN || platform == SHARE_MEDIA.WEIXIN_CIRCLE) {
            Intent intent = new Intent();
            intent.setClassName(context.getPackageName(), context.getPackageName() + ".wxapi.WXEntryActivity");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra(EXTRA_WX_ERR_CODE, status == 200 ? 0 : -1);
            weChatPlatform = platform;
            weChatListener = listener;
            context.startActivity(intent);
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(platform, status, entity);
            }
        });
    }

    /** WeChat's answer to the last WeChat share (errCode 0 posted), reported to its listener once. */
    public static void onWeChatResp(int errCode) {
        SocializeListeners.SnsPostListener listener = weChatListener;
        weChatListener = null;
        if (listener != null) {
            listener.onComplete(weChatPlatform, errCode == 0 ? 200 : 40000, new SocializeEntity());
        }
    }

    /** For tests only: the platform user (uid, nickname, sex, head_url) the next sign-in answers with. */
    public static synchronized void setNextUser(Map<String, String> user) {
        nextUser = user;
    }

    private static synchronized Map<String, String> takeUser() {
        Map<String, String> user = nextUser;
        nextUser = null;
        return user;
    }

    /** Signs in on the platform; the listener gets, on the main thread, its user, or null when cancelled. */
    public void signIn(Context context, final SHARE_MEDIA platform, final SocializeListeners.SignInListener listener) {
        final Map<String, String> user = takeUser();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(platform, user);
            }
        });
    }
}
