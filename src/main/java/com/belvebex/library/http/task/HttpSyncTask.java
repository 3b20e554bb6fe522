/*
 * An AtomicBoolean makes sure only one end callback is delivered. Whichever reaches end first
 * wins, either the outcome of doInBackground on the worker or a cancel from another thread, and
 * the later one is dropped.
 */
package com.belvebex.library.http.task;

import android.os.Handler;
import android.os.Looper;

import com.belvebex.library.core.AsyncTask;
import com.belvebex.library.http.HttpParams;
import com.belvebex.library.http.OnHttpListener;
import com.belvebex.library.http.client.HttpStack;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Runs one HttpStack request when a wrapper task calls it: httpStart on the calling thread, the
 * request on the worker, and progress, success, failure or cancel posted to the main thread. Each
 * request ends with exactly one of success, failure or cancel.
 */
public class HttpSyncTask extends AsyncTask<Object, Object, Object> {

    /**
     * Shared by all instances and bound to the main looper, so posted callbacks run on the main
     * thread.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private final HttpStack httpStack;

    /**
     * Flips once from false to true inside end, and never goes back.
     */
    private final AtomicBoolean ended = new AtomicBoolean();

    public HttpSyncTask(HttpStack httpStack) {
        this.httpStack = httpStack;
    }

    @Override
    public void onPreExecute() {
        OnHttpListener listener = httpStack.getListener();
        if (listener != null) {
            // Without a listener nothing is reported, and that includes the ending callback.
            listener.httpStart(httpStack.getRequestCode());
        }
    }

    @Override
    public Object doInBackground(Object... params) {
        final HttpParams.HttpType httpType = httpStack.getParams().getHttpType();
        // One callback is passed as both arguments to setTasks; reports are dropped once the stack
        // is cancelled.
        TaskCallback progress = new TaskCallback() {
            @Override
            public void onProgress(final long total, final long current, boolean done) {
                final OnHttpListener listener = httpStack.getListener();
                if (listener != null && !httpStack.isCancelled()) {
                    deliver(new Runnable() {
                        @Override
                        public void run() {
                            // The listener takes current before total, the reverse of the order in
                            // TaskCallback.
                            listener.httpProgress(httpStack.getRequestCode(), httpType, current, total);
                        }
                    });
                }
            }
        };
        httpStack.setTasks(progress, progress);
        try {
            // Any exception from either openRequest or parseResponse lands in the catch block.
            final Object result = httpStack.parseResponse(httpStack.openRequest());
            end(new Runnable() {
                @Override
                public void run() {
                    httpStack.getListener().httpSuccess(httpStack.getRequestCode(), result);
                }
            });
            return result;
        } catch (final Exception e) {
            // Read when the exception is caught: an error caused by a cancel is reported as
            // httpCancelled rather than httpFailure.
            final boolean cancelled = httpStack.isCancelled();
            end(new Runnable() {
                @Override
                public void run() {
                    if (cancelled) {
                        httpStack.getListener().httpCancelled(httpStack.getRequestCode());
                    } else {
                        httpStack.getListener().httpFailure(httpStack.getRequestCode(), e);
                    }
                }
            });
            return null;
        }
    }

    @Override
    public void cancel() {
        // The stack is cancelled first, so the catch block in doInBackground sees isCancelled as
        // true; if doInBackground has already ended, the end call below delivers nothing.
        httpStack.cancel();
        super.cancel();
        end(new Runnable() {
            @Override
            public void run() {
                httpStack.getListener().httpCancelled(httpStack.getRequestCode());
            }
        });
    }

    /**
     * Delivers the request's one ending callback, unless it ended already or has no listener.
     */
    private void end(Runnable callback) {
        // The listener is checked first, so a request without a listener never sets ended.
        if (httpStack.getListener() != null && ended.compareAndSet(false, true)) {
            deliver(callback);
        }
    }

    private static void deliver(Runnable callback) {
        // On the main thread the callback runs at once; from any other thread it is posted.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            callback.run();
        } else {
            mainHandler.post(callback);
        }
    }

}
