/*
 * Starts a call at once through an ACTION_CALL intent with a tel: address, not the dialer.
 */
package phone;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * 拨打电话
 */
public class PhoneCaller {

	/**
	 * 直接拨打号码（需要CALL_PHONE权限）
	 */
	public static void call(Context context, String phoneNumber) {
		Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNumber));
		// NEW_TASK lets a non-Activity context, such as the application, start the call screen.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
}
