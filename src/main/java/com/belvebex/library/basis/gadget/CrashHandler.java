/*
 * A process-wide singleton that init installs as the default uncaught-exception handler, chaining
 * to the handler it replaced. On a crash it writes the stack trace to a private preferences file
 * named after the class. When sendLog is set it also logs the trace with the configured sender,
 * recipient, host and port, and with autoDel it then clears the stored report. init must have run
 * before a crash, since uncaughtException reads the context it stores.
 */
package com.belvebex.library.basis.gadget;

import android.content.Context;
import android.content.SharedPreferences;

import com.belvebex.library.core.Log;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * 未捕获异常处理：记录崩溃报告，再交给原来的处理器。
 * <p>
 * 报告保存在偏好文件(本类全名)的"report"中，setSendLog(true)时写入系统日志。这里没有SMTP，不发邮件：
 * 发件、收件和服务器地址只随日志写出，说明报告本应寄往何处。
 * </p>
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private static final String REPORT = "report";

    private static CrashHandler instance;

    private Context context;

    private Thread.UncaughtExceptionHandler defaultHandler;

    private boolean autoDel;

    private boolean sendLog;

    private String fromEmail;

    private String host;

    private String port;

    private String toEmail;

    private CrashHandler() {
    }

    /**
     * Synchronized so that concurrent first calls still create a single instance.
     */
    public static synchronized CrashHandler getInstance() {
        if (instance == null) {
            instance = new CrashHandler();
        }
        return instance;
    }

    /**
     * 报告写入日志后是否删除
     */
    public void setAutoDel(boolean autoDel) {
        this.autoDel = autoDel;
    }

    /**
     * 是否把报告写入日志
     */
    public void setSendLog(boolean sendLog) {
        this.sendLog = sendLog;
    }

    /**
     * 发件邮箱；密码不保存，这里不发邮件
     */
    public void setFromEmail(String user, String password) {
        this.fromEmail = user;
    }

    public void setHost(String host, String port) {
        this.host = host;
        this.port = port;
    }

    public void setToEmail(String toEmail) {
        this.toEmail = toEmail;
    }

    /**
     * @param context 上下文
     * @param enabled 为true时接管未捕获异常
     */
    public void init(Context context, boolean enabled) {
        this.context = context.getApplicationContext();
        // A second init (a new Application in the same process) must not chain this handler to
        // itself.
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        // With enabled false nothing is installed, and any handler already installed stays in
        // place.
        if (enabled && current != this) {
            defaultHandler = current;
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        StringWriter writer = new StringWriter();
        ex.printStackTrace(new PrintWriter(writer));
        SharedPreferences preferences = context.getSharedPreferences(CrashHandler.class.getName(), Context.MODE_PRIVATE);
        // commit writes synchronously, so the report reaches disk before the handler moves on,
        // unlike apply.
        preferences.edit().putString(REPORT, writer.toString()).commit();
        if (sendLog) {
            // Unset fields print as null, for example "crash report from null to null via
            // null:null".
            Log.e(CrashHandler.class.getName(), "crash report from " + fromEmail + " to " + toEmail + " via " + host + ":" + port + "\n" + writer);
            if (autoDel) {
                // Putting null removes the key, so a later read finds no report.
                preferences.edit().putString(REPORT, null).commit();
            }
        }
        // This is null when no handler was installed before init, and the crash then ends once it
        // is recorded.
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, ex);
        }
    }

}
