package com.umeng.socialize.sso;

/**
 * Stand-in for the Umeng Social SDK's SMS share handler (obfuscated k_2).
 */
public class k_2 extends x_2 {
}
