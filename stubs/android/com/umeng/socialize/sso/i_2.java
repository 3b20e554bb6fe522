package com.umeng.socialize.sso;

/**
 * Stand-in for the Umeng Social SDK's Sina Weibo sign-in handler (obfuscated i_2).
 */
public class i_2 extends x_2 {
}
