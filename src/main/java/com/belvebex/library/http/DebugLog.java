/*
 * Writes debug messages at info level through the core library's Log, or through android.util.Log
 * when that class cannot be loaded. Nothing is written until enabled is set to true, which
 * HttpHandler.configDebug does.
 */
package com.belvebex.library.http;

import com.belvebex.library.core.Log;

public class DebugLog {

    /**
     * Decided once, in the static block below, when this class is first initialized.
     */
    private static volatile boolean logAvailable = true;

    public static volatile boolean enabled = false;

    // Fall back to android.util.Log when the core library's Log is missing
    static {
        try {
            Class.forName("com.belvebex.library.core.Log");
        } catch (ClassNotFoundException e) {
            logAvailable = false;
        }
    }

    public static void log(String tag, String message) {
        if (enabled) {
            if (logAvailable) {
                Log.i(tag, message);
            } else {
                android.util.Log.i(tag, message);
            }
        }
    }

}
