/*
 * Carries out one HTTP exchange for a given HttpParams and request HttpHeader. openRequest lets
 * the EntityFactory adjust the request and build the body entity, then opens and configures the
 * connection, sets the headers and, for POST or UPLOAD, writes the body. parseResponse reads the
 * status and headers, wraps the response stream in an entity, wrapping it again in GZIPEntity for
 * gzip, and passes it to the EntityFactory, whose result it returns. It follows 301 and 302
 * redirects by calling both methods again. It also holds the requestCode, the listener, the
 * TaskCallbacks and a cancel flag for the task that runs it.
 */
package com.belvebex.library.http.client;

import com.belvebex.library.http.DebugLog;
import com.belvebex.library.http.HttpHeader;
import com.belvebex.library.http.HttpParams;
import com.belvebex.library.http.OnHttpListener;
import com.belvebex.library.http.mime.Header;
import com.belvebex.library.http.mime.content.ContentBody;
import com.belvebex.library.http.mime.entity.BasicHttpEntity;
import com.belvebex.library.http.mime.entity.EntityFactory;
import com.belvebex.library.http.mime.entity.GZIPEntity;
import com.belvebex.library.http.mime.entity.HttpEntity;
import com.belvebex.library.http.mime.entity.StringEntity;
import com.belvebex.library.http.task.TaskCallback;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

import org.apache.http.HeaderElement;

public class HttpStack {

    /**
     * Copied from params once in the constructor, so changing the factories on params later does
     * not affect this stack.
     */
    private EntityFactory entityFactory;
    private HttpFactory httpFactory;

    private int requestCode = -1;
    private OnHttpListener listener;
    private TaskCallback preTask;
    private TaskCallback postTask;

    private HttpParams params;
    private HttpHeader headers;
    /**
     * Response headers of the latest parseResponse call; each redirect hop replaces them.
     */
    private HttpHeader resultHeaders;

    private boolean cancelled = false;
    /**
     * Set just before entityFactory.httpResult(this) is called, so that call can reach the body
     * through getEntity().
     */
    private HttpEntity responseEntity;

    public HttpStack(HttpParams params, HttpHeader headers) {
        this.params = params;
        this.headers = headers;

        entityFactory = params.getEntityFactory();
        httpFactory = params.getHttpFactory();
    }

    /**
     * Builds and configures the connection but sends nothing. For GET, the serialized entity
     * becomes the query string: a URL ending in /list, with body text page=2, becomes
     * /list?page=2.
     */
    private HttpURLConnection openConnection2(HttpEntity entity) throws IOException {
        String httpUrl = this.params.getHttpUrl();

        // GET requests carry the encoded body as the query string
        if (this.params.getHttpType() == HttpParams.HttpType.GET && entity.getContentLength() > 0) {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            entity.writeTo(baos);

            // A StringEntity is decoded with its own charset; any other entity uses the platform
            // default charset of ByteArrayOutputStream.toString().
            String content = entity instanceof StringEntity
                    ? baos.toString(((StringEntity) entity).getCharset())
                    : baos.toString();

            httpUrl += "?" + content;
        }

        DebugLog.log("com.belvebex.library.http.client.HttpStack", "createConnection # httpUrl = " + httpUrl);

        URL url = new URL(httpUrl);

        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        // 0 selects the default chunk size; the body is streamed without a Content-Length and
        // without being buffered first. Only POST and UPLOAD write a body: a streaming connection
        // without one fails on some HttpURLConnection implementations.
        if (this.params.getHttpType() == HttpParams.HttpType.POST || this.params.getHttpType() == HttpParams.HttpType.UPLOAD) {
            conn.setChunkedStreamingMode(0);
        }
        conn.setConnectTimeout(httpFactory.getConnectTimeout());
        conn.setReadTimeout(httpFactory.getReadTimeout());
        // Turns off response caching, so each request goes to the server.
        conn.setUseCaches(false);
        conn.setDoInput(true);

        // Only HTTPS connections get the factory's verifier and socket factory, set on this
        // connection alone and not as the JVM-wide defaults.
        if (conn instanceof HttpsURLConnection) {
            ((HttpsURLConnection) conn).setHostnameVerifier(httpFactory.getHostnameVerifier());
            ((HttpsURLConnection) conn).setSSLSocketFactory(httpFactory.getSSLSocketFactory());
        }

        return conn;
    }

    public HttpParams getParams() {
        return params;
    }

    /**
     * Any status below 300 yields the EntityFactory's result. A 301 or 302 with a Location header
     * is followed, and every other status gives null, including other 3xx codes and all 4xx and
     * 5xx codes.
     */
    public Object parseResponse(HttpURLConnection conn) throws IOException {
        int statusCode = conn.getResponseCode();

        DebugLog.log("com.belvebex.library.http.client.HttpStack", "httpResponse # statusCode = " + statusCode);
        DebugLog.log("com.belvebex.library.http.client.HttpStack", "httpResponse # statusMessage = " + conn.getResponseMessage());

        resultHeaders = new HttpHeader();

        // Header fields are read by index from 0 until getHeaderField returns null. For index 0
        // the key is normally null, since that field is the status line, so the check below skips
        // it.
        for (int i = 0; conn.getHeaderField(i) != null; i++) {
            String key = conn.getHeaderFieldKey(i);
            String value = conn.getHeaderField(i);

            if (key != null && value != null) {
                DebugLog.log("com.belvebex.library.http.client.HttpStack", "httpResponse # resultHeaders : " + key + " = " + value);

                // Repeated names, such as several Set-Cookie lines, keep only the last value,
                // because HttpHeader names are unique.
                resultHeaders.addHeader(key, value);
            }
        }

        // HTTP_MULT_CHOICE is 300, so this branch takes the 1xx and 2xx statuses.
        if (statusCode < HttpURLConnection.HTTP_MULT_CHOICE) {
            BasicHttpEntity entity = new BasicHttpEntity();
            entity.setContent(conn.getInputStream());
            entity.setContentLength(conn.getContentLength());
            entity.setContentEncoding(conn.getContentEncoding());
            entity.setContentType(conn.getContentType());

            Header contentHeader = entity.getContentEncoding();
            if (contentHeader != null) {
                // Compares each element of the Content-Encoding value with gzip, ignoring case, so
                // gzip is found within a list of encodings too.
                for (HeaderElement element : contentHeader.getElements()) {
                    if (element.getName().equalsIgnoreCase("gzip")) {
                        responseEntity = new GZIPEntity(entity);
                        // httpResult(this) runs first, with responseEntity already set. Its return
                        // value then passes through editResult together with the params and both
                        // header sets.
                        return entityFactory.editResult(entityFactory.httpResult(this), this.params,
                                this.headers, this.resultHeaders);
                    }
                }
            }

            responseEntity = entity;
            return entityFactory.editResult(entityFactory.httpResult(this), this.params, this.headers,
                    this.resultHeaders);
        } else {
            // Follow redirects, carrying over any cookie the server set
            if ((statusCode == HttpURLConnection.HTTP_MOVED_PERM
                    || statusCode == HttpURLConnection.HTTP_MOVED_TEMP)) {
                if (resultHeaders.getHeader("Location") != null) {
                    String httpUrl = resultHeaders.getHeaderValue("Location");
                    // Changes params in place, so after a redirect getParams() and the caller's
                    // HttpParams both report the new URL.
                    this.params.setHttpUrl(httpUrl);
                    if (resultHeaders.getHeader("Set-Cookie") != null) {
                        // Sends the single stored Set-Cookie value whole as Cookie, replacing any
                        // Cookie header already in the request.
                        headers.addHeader("Cookie", resultHeaders.getHeaderValue("Set-Cookie"));
                    }

                    // Each hop runs openRequest again, so editRequest and httpRequest see the new
                    // URL and headers, and the HTTP method still follows the HttpType.
                    return parseResponse(openRequest());
                }
            }

            return null;
        }
    }

    public void setRequest(int requestCode, OnHttpListener listener) {
        this.requestCode = requestCode;
        this.listener = listener;
    }

    /**
     * Stored for the task that runs this stack; HttpStack itself never invokes them.
     */
    public void setTasks(TaskCallback preTask, TaskCallback postTask) {
        this.preTask = preTask;
        this.postTask = postTask;
    }

    public HttpEntity getEntity() {
        return responseEntity;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public OnHttpListener getListener() {
        return listener;
    }

    public TaskCallback getPreTask() {
        return preTask;
    }

    public TaskCallback getPostTask() {
        return postTask;
    }

    public void cancel() {
        cancelled = true;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    /**
     * Returns the connection with the headers set and, for POST or UPLOAD, the body already
     * written; reading the response is left to parseResponse.
     */
    public HttpURLConnection openRequest() throws IOException {
        DebugLog.log("com.belvebex.library.http.client.HttpStack", "httpRequest # EntityFactory = " + entityFactory);

        // editRequest runs before the entity is built, so any change it makes to params or headers
        // shows up in the body and headers that are sent.
        entityFactory.editRequest(this.params, headers);

        HttpEntity entity = entityFactory.httpRequest(this);

        HttpURLConnection conn = openConnection2(entity);

        // Added after editRequest, so the entity's Content-Type and Content-Encoding replace any
        // headers of the same name set earlier.
        if (entity.getContentType() != null) {
            headers.addHeader(entity.getContentType());
        }

        if (entity.getContentEncoding() != null) {
            headers.addHeader(entity.getContentEncoding());
        }

        // Headers must be set before getOutputStream below, because HttpURLConnection rejects new
        // request properties once it is connected.
        for (Map.Entry<String, Header> headerEntry : headers.entrySet()) {
            DebugLog.log("com.belvebex.library.http.client.HttpStack", "httpRequest # httpHeaders : "
                    + headerEntry.getKey() + " = " + headerEntry.getValue().getValue());

            conn.addRequestProperty(headerEntry.getKey(), headerEntry.getValue().getValue());
        }

        switch (this.params.getHttpType()) {
            case GET:
            case DOWNLOAD:
                conn.setRequestMethod("GET");
                break;
            case POST:
            case UPLOAD:
                // Checked here so that the loop over the body params is skipped completely when
                // logging is off.
                if (DebugLog.enabled) {
                    for (Map.Entry<String, ContentBody> paramsEntry : this.params.getBodyParams().entrySet()) {
                        DebugLog.log("com.belvebex.library.http.client.HttpStack", "httpRequest # httpParams : "
                                + paramsEntry.getKey() + " = " + paramsEntry.getValue());
                    }
                }

                conn.setDoOutput(true);
                conn.setRequestMethod("POST");
                // getOutputStream connects and sends the headers. The finally block closes the
                // stream even if writeTo throws, and the exception still propagates.
                OutputStream out = conn.getOutputStream();
                try {
                    entity.writeTo(out);
                } finally {
                    out.close();
                }
                break;
            default:
                break;
        }

        return conn;
    }

}
