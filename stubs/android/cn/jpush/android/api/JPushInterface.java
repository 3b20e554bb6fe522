/*
 * Stand-in for the JPush SDK, which can't run here (its service needs the vendor's servers).
 * It delivers what the app schedules itself: local notifications are posted through
 * NotificationManager, and opening one broadcasts ACTION_NOTIFICATION_OPENED to the app's own
 * receivers, as the real service does. Aliases are answered at once with status 0.
 */
package cn.jpush.android.api;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import cn.jpush.android.data.JPushLocalNotification;

public class JPushInterface {

    public static final String ACTION_REGISTRATION_ID = "cn.jpush.android.intent.REGISTRATION";
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";

    public static final String EXTRA_REGISTRATION_ID = "cn.jpush.android.REGISTRATION_ID";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
    public static final String EXTRA_MSG_ID = "cn.jpush.android.MSG_ID";
    public static final String EXTRA_NOTIFICATION_ID = "cn.jpush.android.NOTIFICATION_ID";

    private static final String TAG = "JPush";
    private static final String CHANNEL_ID = "jpush_local";

    private static boolean debug;

    public static void init(Context context) {
        log("init " + context.getPackageName());
    }

    public static void setDebugMode(boolean enable) {
        debug = enable;
    }

    public static void setAlias(Context context, final String alias, final TagAliasCallback callback) {
        log("setAlias " + alias);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (callback != null) {
                callback.gotResult(0, alias, null);
            }
        });
    }

    /** The real SDK counts page visits for its statistics; here they are only logged. */
    public static void onResume(Context context) {
        log("onResume " + context.getClass().getName());
    }

    public static void onPause(Context context) {
        log("onPause " + context.getClass().getName());
    }

    public static void addLocalNotification(Context context, JPushLocalNotification ln) {
        int id = (int) ln.getNotificationId();
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "JPush", NotificationManager.IMPORTANCE_DEFAULT));
        }

        // Opening the notification broadcasts to the app's own receivers only.
        Intent opened = new Intent(ACTION_NOTIFICATION_OPENED);
        opened.setPackage(context.getPackageName());
        opened.putExtra(EXTRA_NOTIFICATION_ID, id);
        opened.putExtra(EXTRA_MSG_ID, String.valueOf(ln.getNotificationId()));
        opened.putExtra(EXTRA_EXTRA, ln.getExtras());
        PendingIntent contentIntent = PendingIntent.getBroadcast(context, id, opened,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        int icon = context.getApplicationInfo().icon;
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(icon != 0 ? icon : android.R.drawable.stat_notify_chat)
                .setContentTitle(ln.getTitle())
                .setContentText(ln.getContent())
                .setContentIntent(contentIntent)
                .setAutoCancel(true);
        manager.notify(id, builder.build());
        log("addLocalNotification " + id);
    }

    /** The real SDK reports the open to its servers; here it is only logged. */
    public static void reportNotificationOpened(Context context, String msgId) {
        log("reportNotificationOpened " + msgId);
    }

    private static void log(String message) {
        if (debug) {
            Log.d(TAG, message);
        }
    }
}
