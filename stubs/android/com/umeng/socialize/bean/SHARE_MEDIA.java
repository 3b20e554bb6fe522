package com.umeng.socialize.bean;

/**
 * Stand-in for the Umeng Social SDK's platform list: the platforms ShareView offers.
 */
public enum SHARE_MEDIA {
    SINA, QQ, QZONE, WEIXIN, WEIXIN_CIRCLE, SMS
}
