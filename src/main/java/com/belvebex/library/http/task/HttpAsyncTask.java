package com.belvebex.library.http.task;

import com.belvebex.library.http.client.HttpStack;

/**
 * HttpSyncTask that runs itself: HttpHandler submits it to its executor.
 */
public class HttpAsyncTask extends HttpSyncTask {

    public HttpAsyncTask(HttpStack httpStack) {
        super(httpStack);
    }

}
