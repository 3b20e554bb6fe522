/*
 * Handles an uncaught exception by storing its stack trace under the key report, in a preferences
 * file named after this class. It then runs the crash callback's start, send and end steps in that
 * order and passes the exception on to the default handler captured when this object was built.
 */
package com.belvebex.library.basic.gadget;

import android.content.Context;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * 未捕获异常处理：保存崩溃报告并发送，再交给原来的处理器.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    final Context context;

    private final Thread.UncaughtExceptionHandler defaultHandler = Thread.getDefaultUncaughtExceptionHandler();

    public CrashHandler(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        StringWriter writer = new StringWriter();
        ex.printStackTrace(new PrintWriter(writer));
        new ReportSender(context, CrashHandler.class.getName()).putString("report", writer.toString());
        CrashPrompt.Callback callback = new CrashReportListener(this);
        callback.onStart();
        callback.sendReport();
        callback.onEnd();
        // This is null when no default handler existed at construction, and the crash then ends
        // here.
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, ex);
        }
    }

}
