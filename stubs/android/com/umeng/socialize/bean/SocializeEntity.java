package com.umeng.socialize.bean;

/**
 * Stand-in for the Umeng Social SDK's share entity, handed to SnsPostListener.onComplete. The app
 * reads nothing from it.
 */
public class SocializeEntity {
}
