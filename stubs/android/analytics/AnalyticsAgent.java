package analytics;

import android.content.Context;

/**
 * Stand-in for the Umeng analytics agent (package renamed to analytics, as the earlier version
 * imports it). Analytics can't be sent from here: the calls do nothing.
 */
public class AnalyticsAgent {

    public static void setDebugMode(boolean debug) {
    }

    public static void onPageStart(String page) {
    }

    public static void onPageEnd(String page) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void onEvent(Context context, String eventId) {
    }

    /** Same as onEvent; TeacherListActivity calls it under this name. */
    public static void logEvent(Context context, String eventId) {
    }
}
