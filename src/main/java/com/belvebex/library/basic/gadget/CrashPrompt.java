/*
 * Declares the three crash-report steps that CrashHandler calls in order: start, send, end.
 */
package com.belvebex.library.basic.gadget;

/**
 * 崩溃提示.
 */
public class CrashPrompt {

    /**
     * 崩溃报告处理步骤.
     */
    public interface Callback {

        void onStart();

        void sendReport();

        void onEnd();
    }

}
