package com.umeng.socialize.controller.listener;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;

import java.util.Map;

/**
 * Stand-in for the Umeng Social SDK's listener holder: the share and sign-in listeners the app passes.
 */
public class SocializeListeners {

    public interface SnsPostListener {
        void onStart();

        /** statusCode 200 is success. */
        void onComplete(SHARE_MEDIA platform, int statusCode, SocializeEntity entity);
    }

    public interface SignInListener {
        /** user: the platform user (uid, nickname, sex, head_url), or null when the sign-in was cancelled. */
        void onComplete(SHARE_MEDIA platform, Map<String, String> user);
    }
}
