/*
 * Reacts to a crash prompt's callbacks; only the send request does work, building a ReportSender
 * from the crash handler's context and a fixed class name.
 */
package com.belvebex.library.basic.gadget;

class CrashReportListener implements CrashPrompt.Callback {

    final CrashHandler crashHandler;

    CrashReportListener(CrashHandler crashHandler) {
        this.crashHandler = crashHandler;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void sendReport() {
        new ReportSender(crashHandler.context, "com.belvebex.library.basic.gadget.CrashHandler").send();
    }

    @Override
    public void onEnd() {

    }
}
