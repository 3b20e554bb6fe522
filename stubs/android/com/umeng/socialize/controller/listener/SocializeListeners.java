package com.umeng.socialize.controller.listener;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;

/**
 * Stand-in for the Umeng Social SDK's listener holder: the share listener the app passes.
 */
public class SocializeListeners {

    public interface SnsPostListener {
        void onStart();

        /** statusCode 200 is success. */
        void onComplete(SHARE_MEDIA platform, int statusCode, SocializeEntity entity);
    }
}
