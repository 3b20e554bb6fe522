package com.umeng.socialize.media;

/**
 * Stand-in for the Umeng Social SDK's SMS share content (text only).
 */
public class SmsShareContent extends BaseShareContent {
}
