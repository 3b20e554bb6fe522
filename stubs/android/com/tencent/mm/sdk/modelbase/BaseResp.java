package com.tencent.mm.sdk.modelbase;

/**
 * Stand-in for the WeChat SDK's response: errCode 0 is success, -1 an error, -2 cancelled by the
 * user.
 */
public class BaseResp {
    public int errCode;
}
