package com.umeng.socialize.weixin.media;

import com.umeng.socialize.media.BaseShareContent;
import com.umeng.socialize.media.UMImage;

/**
 * Stand-in for the Umeng Social SDK's WeChat Moments share content.
 */
public class CircleShareContent extends BaseShareContent {

    public CircleShareContent(UMImage image) {
        super(image);
    }
}
