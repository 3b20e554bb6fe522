package com.umeng.socialize.media;

/**
 * Stand-in for the Umeng Social SDK's QZone share content.
 */
public class QZoneShareContent extends BaseShareContent {

    public QZoneShareContent(UMImage image) {
        super(image);
    }
}
