/*
 * Shared entry point that prepares HTTP requests from an HttpParams and optional request headers.
 * It holds defaults for the global headers, the charset, the entity and connection factories, and
 * a thread pool. On each call it fills whatever the caller's HttpParams still lacks, merges the
 * headers and wraps both in an HttpStack. The async variants hand an HttpAsyncTask to the pool
 * through executeOnExecutor. The sync variants only build an HttpSyncTask and return it. Setters
 * change the defaults only for requests prepared after the call.
 */
package com.belvebex.library.http;

import com.belvebex.library.core.ThreadExecutor;
import com.belvebex.library.http.client.HttpFactory;
import com.belvebex.library.http.client.HttpStack;
import com.belvebex.library.http.mime.Header;
import com.belvebex.library.http.mime.entity.EntityFactory;
import com.belvebex.library.http.task.HttpAsyncTask;
import com.belvebex.library.http.task.HttpSyncTask;

public class HttpHandler {

    /**
     * Created lazily by create(). The implicit constructor is public, so new HttpHandler() still
     * builds a separate instance with its own pool and defaults.
     */
    private static HttpHandler instance;

    /**
     * Global headers, merged into every request's header set after the caller's own, so a global
     * entry replaces a caller header with the same name.
     */
    private HttpHeader header;

    private HttpFactory httpFactory;

    private EntityFactory entityFactory;

    private ThreadExecutor threadExecutor;

    private String encode;

    {
        // A fixed pool built with arguments 3 and 10; every async request from this instance
        // shares it.
        threadExecutor = ThreadExecutor.newFixedThreadPool(3, 10);
        entityFactory = new EntityFactory();
        httpFactory = new HttpFactory();
        header = new HttpHeader();
        // Default charset, used only for an HttpParams whose encode is still null.
        encode = "UTF-8";
    }

    public static void configDebug(boolean debug) {
        DebugLog.enabled = debug;
    }

    /**
     * synchronized so two threads calling it first cannot create two instances. All callers then
     * share one object, so a setter called by one caller affects all of them.
     */
    public static synchronized HttpHandler create() {
        if (instance == null) {
            instance = new HttpHandler();
        }

        return instance;
    }

    public void addHeader(Header basicHeader) {
        header.addHeader(basicHeader);
    }

    public void addHeader(String name, String value) {
        header.addHeader(name, value);
    }

    public String getEncode() {
        return encode;
    }

    public HttpHeader getHeader() {
        return header;
    }

    public ThreadExecutor getThreadExecutor() {
        return threadExecutor;
    }

    public HttpAsyncTask httpTask(HttpParams httpParams) {
        return httpTask(httpParams, null, -1, null);
    }

    public HttpAsyncTask httpTask(HttpParams httpParams, int requestCode, OnHttpListener httpListener) {
        return httpTask(httpParams, null, requestCode, httpListener);
    }

    public HttpAsyncTask httpTask(HttpParams httpParams, HttpHeader httpHeader) {
        return httpTask(httpParams, httpHeader, -1, null);
    }

    /**
     * Every other httpTask overload delegates here, passing a null header, requestCode -1 or a
     * null listener for whatever it omits. The caller's HttpParams is changed in place, so it
     * keeps the defaults filled in here if it is reused.
     */
    public HttpAsyncTask httpTask(HttpParams httpParams, HttpHeader httpHeader, int requestCode, OnHttpListener httpListener) {
        if (httpHeader == null) {
            httpHeader = new HttpHeader();
        }

        // Adds the global entries into the caller's own HttpHeader object, not into a copy.
        httpHeader.addHeader(header);

        // Only null fields are filled, so an encoding or factory the caller set explicitly wins
        // over the handler default.
        if (httpParams.getEncode() == null) {
            httpParams.setEncode(encode);
        }

        if (httpParams.getEntityFactory() == null) {
            httpParams.setEntityFactory(entityFactory);
        }

        if (httpParams.getHttpFactory() == null) {
            httpParams.setHttpFactory(httpFactory);
        }

        // Hands the listener the final params and merged headers before the task is created, so
        // its callbacks can read them.
        if (httpListener != null) {
            httpListener.mHttpParams = httpParams;
            httpListener.mHttpHeader = httpHeader;
        }

        HttpStack httpStack = new HttpStack(httpParams, httpHeader);
        httpStack.setRequest(requestCode, httpListener);

        // The task is given to the shared pool before it is returned, so the caller gets a handle
        // to a request that is already queued.
        HttpAsyncTask httpTask = new HttpAsyncTask(httpStack);
        httpTask.executeOnExecutor(threadExecutor);
        return httpTask;
    }

    public HttpAsyncTask httpTask(HttpParams httpParams, HttpHeader httpHeader, OnHttpListener httpListener) {
        return httpTask(httpParams, httpHeader, -1, httpListener);
    }

    public HttpAsyncTask httpTask(HttpParams httpParams, OnHttpListener httpListener) {
        return httpTask(httpParams, null, -1, httpListener);
    }

    public HttpSyncTask httpTaskSync(HttpParams httpParams) {
        return httpTaskSync(httpParams, null, -1, null);
    }

    public HttpSyncTask httpTaskSync(HttpParams httpParams, int requestCode, OnHttpListener httpListener) {
        return httpTaskSync(httpParams, null, requestCode, httpListener);
    }

    public HttpSyncTask httpTaskSync(HttpParams httpParams, HttpHeader httpHeader) {
        return httpTaskSync(httpParams, httpHeader, -1, null);
    }

    /**
     * Prepares the request in exactly the same way as the async httpTask; only the final step
     * differs.
     */
    public HttpSyncTask httpTaskSync(HttpParams httpParams, HttpHeader httpHeader, int requestCode, OnHttpListener httpListener) {
        if (httpHeader == null) {
            httpHeader = new HttpHeader();
        }

        httpHeader.addHeader(header);

        if (httpParams.getEncode() == null) {
            httpParams.setEncode(encode);
        }

        if (httpParams.getEntityFactory() == null) {
            httpParams.setEntityFactory(entityFactory);
        }

        if (httpParams.getHttpFactory() == null) {
            httpParams.setHttpFactory(httpFactory);
        }

        if (httpListener != null) {
            httpListener.mHttpParams = httpParams;
            httpListener.mHttpHeader = httpHeader;
        }

        HttpStack httpStack = new HttpStack(httpParams, httpHeader);
        httpStack.setRequest(requestCode, httpListener);

        // No executor is involved and nothing is started here; the caller gets the task back
        // unstarted.
        HttpSyncTask httpTask = new HttpSyncTask(httpStack);
        return httpTask;
    }

    public HttpSyncTask httpTaskSync(HttpParams httpParams, HttpHeader httpHeader, OnHttpListener httpListener) {
        return httpTaskSync(httpParams, httpHeader, -1, httpListener);
    }

    public HttpSyncTask httpTaskSync(HttpParams httpParams, OnHttpListener httpListener) {
        return httpTaskSync(httpParams, null, -1, httpListener);
    }

    public void setEncode(String encode) {
        this.encode = encode;
    }

    public void setEntityFactory(EntityFactory entityFactory) {
        this.entityFactory = entityFactory;
    }

    public void setHeader(HttpHeader header) {
        this.header = header;
    }

    public void setHttpFactory(HttpFactory httpFactory) {
        this.httpFactory = httpFactory;
    }

    /**
     * Tasks already handed to the old executor stay there; only later httpTask calls use this one.
     */
    public void setThreadExecutor(ThreadExecutor threadExecutor) {
        this.threadExecutor = threadExecutor;
    }

}
