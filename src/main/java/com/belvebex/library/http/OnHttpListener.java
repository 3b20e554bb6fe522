/*
 * Per-request callbacks, each told the requestCode that was given to HttpHandler. Subclasses must
 * implement only failure and success; the other hooks do nothing by default. HttpHandler sets both
 * fields before the request is queued.
 */
package com.belvebex.library.http;

public abstract class OnHttpListener {

    protected HttpParams mHttpParams;
    protected HttpHeader mHttpHeader;

    public void httpCancelled(int requestCode) {}

    public abstract void httpFailure(int requestCode, Throwable throwable);

    public void httpProgress(int requestCode, HttpParams.HttpType httpType, long count, long total) {}

    public void httpStart(int requestCode) {}

    public abstract void httpSuccess(int requestCode, Object result);

}
