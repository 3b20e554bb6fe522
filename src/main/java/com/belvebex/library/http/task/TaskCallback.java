/*
 * Receives a transfer's total byte count, the bytes done so far, and whether it has finished.
 */
package com.belvebex.library.http.task;

/**
 * 传输进度回调
 */
public interface TaskCallback {

    void onProgress(long total, long current, boolean done);

}
