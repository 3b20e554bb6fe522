package com.umeng.socialize.media;

/**
 * Stand-in for the Umeng Social SDK's share content: title, text, target link and image of a
 * share, set with the obfuscated names the app calls.
 */
public class BaseShareContent {
    protected String title;
    protected String text;
    protected String targetUrl;
    protected UMImage image;

    public BaseShareContent() {
    }

    public BaseShareContent(UMImage image) {
        this.image = image;
    }

    /** Title. */
    public void a(String title) {
        this.title = title;
    }

    /** Link the share opens. */
    public void b(String targetUrl) {
        this.targetUrl = targetUrl;
    }

    /** Text. */
    public void d(String text) {
        this.text = text;
    }
}
