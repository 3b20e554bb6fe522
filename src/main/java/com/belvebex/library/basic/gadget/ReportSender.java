/*
 * Wraps a private SharedPreferences file chosen by name with typed get and put helpers. send logs
 * the string stored under report, tagged with the file name, and then removes it.
 */
package com.belvebex.library.basic.gadget;

import android.content.Context;
import android.content.SharedPreferences;

import com.belvebex.library.core.Log;

/**
 * 按名称保存的偏好数据，崩溃报告也存放在这里等待发送.
 */
public class ReportSender {

    private static final String REPORT = "report";

    private final SharedPreferences preferences;

    private final String name;

    /**
     * @param context 上下文
     * @param name    偏好文件名
     */
    public ReportSender(Context context, String name) {
        this.preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        this.name = name;
    }

    public boolean getBoolean(String key) {
        // A missing key reads as false.
        return preferences.getBoolean(key, false);
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public String getString(String key) {
        // A missing key reads as null, which send uses to skip logging when no report is stored.
        return preferences.getString(key, null);
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    /**
     * 发送保存的报告(写入系统日志)，发送后删除.
     */
    public void send() {
        String report = getString(REPORT);
        if (report != null) {
            Log.e(name, report);
            // apply updates memory at once and writes to disk later, so a second send right after
            // finds nothing and logs nothing.
            preferences.edit().remove(REPORT).apply();
        }
    }

}
