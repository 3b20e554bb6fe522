package weixin;

import android.content.Context;

import com.umeng.socialize.sso.x_2;

/**
 * Stand-in for the Umeng Social SDK's WeChat handler (package renamed to weixin, as the app
 * imports it), made with the WeChat app id and secret.
 */
public class UMWXHandler extends x_2 {

    public UMWXHandler(Context context, String appId, String appSecret) {
    }

    /** Shares to Moments instead of a chat; the platform passed to the share already says which. */
    public void d(boolean toCircle) {
    }
}
