/*
 * Describes one request: the URL, the request kind, the charset, optional factory overrides, a
 * download target and an ordered map of named body parts. Each put overload stores a ContentBody.
 * Numbers and booleans become StringBody text through String.valueOf, and files become a FileBody.
 * HttpHandler fills in the encoding and factories that are still null, and HttpStack reads every
 * field when it builds the connection.
 */
package com.belvebex.library.http;

import com.belvebex.library.http.client.HttpFactory;
import com.belvebex.library.http.mime.content.ContentBody;
import com.belvebex.library.http.mime.content.FileBody;
import com.belvebex.library.http.mime.content.StringBody;
import com.belvebex.library.http.mime.entity.EntityFactory;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

public class HttpParams {

    private EntityFactory entityFactory;

    private HttpFactory httpFactory;

    /**
     * HttpStack sends GET and DOWNLOAD with the GET method, and POST and UPLOAD with the POST
     * method and a written body.
     */
    public enum HttpType { POST, GET, UPLOAD, DOWNLOAD }

    private HttpType httpType;

    private String httpUrl;

    private String encode;

    private Map<String, ContentBody> bodyParams;

    private File downloadFile;

    {
        // POST is the kind used by the constructors that take no HttpType.
        httpType = HttpType.POST;
        // Keeps the order of first insertion, so parts are encoded in that order; putting an
        // existing key again replaces its value without moving it.
        bodyParams = new LinkedHashMap<>();
    }

    public HttpParams() { }

    public HttpParams(String httpUrl) {
        this.httpUrl = httpUrl;
    }

    public HttpParams(String httpUrl, HttpType httpType) {
        this.httpUrl = httpUrl;
        this.httpType = httpType;
    }

    public ContentBody get(String key) {
        return bodyParams.get(key);
    }

    public Map<String, ContentBody> getBodyParams() {
        return bodyParams;
    }

    public String getContent(String key) {
        // Throws NullPointerException when the key is absent, unlike get, which returns null.
        return bodyParams.get(key).getContent();
    }

    public File getDownloadFile() {
        return downloadFile;
    }

    public String getEncode() {
        return encode;
    }

    public EntityFactory getEntityFactory() {
        return entityFactory;
    }

    public HttpFactory getHttpFactory() {
        return httpFactory;
    }

    public HttpType getHttpType() {
        return httpType;
    }

    public String getHttpUrl() {
        return httpUrl;
    }

    public void put(String key, double value) {
        // For example, put("price", 2.5) stores the text "2.5". The numeric and boolean overloads
        // never skip a value.
        bodyParams.put(key, new StringBody(String.valueOf(value)));
    }

    public void put(String key, float value) {
        bodyParams.put(key, new StringBody(String.valueOf(value)));
    }

    public void put(String key, int value) {
        bodyParams.put(key, new StringBody(String.valueOf(value)));
    }

    public void put(String key, long value) {
        bodyParams.put(key, new StringBody(String.valueOf(value)));
    }

    public void put(String key, ContentBody value) {
        // A null value is ignored, so any earlier value under the same key stays.
        if (value != null) {
            bodyParams.put(key, value);
        }
    }

    public void put(String key, File value) {
        // Only a file that exists and is not a directory is stored. Any other file is silently
        // ignored and leaves an earlier value in place.
        if (value != null && !value.isDirectory() && value.exists()) {
            bodyParams.put(key, new FileBody(value));
        }
    }

    public void put(String key, String value) {
        if (value != null) {
            bodyParams.put(key, new StringBody(value));
        }
    }

    public void put(String key, boolean value) {
        bodyParams.put(key, new StringBody(String.valueOf(value)));
    }

    public void remove(String key) {
        bodyParams.remove(key);
    }

    public void setDownloadFile(File downloadFile) {
        this.downloadFile = downloadFile;
    }

    public void setDownloadFile(String filePath) {
        // filePath must not be null, because new File(null) throws NullPointerException.
        this.downloadFile = new File(filePath);
    }

    public void setEncode(String encode) {
        this.encode = encode;
    }

    public void setEntityFactory(EntityFactory entityFactory) {
        this.entityFactory = entityFactory;
    }

    public void setHttpFactory(HttpFactory httpFactory) {
        this.httpFactory = httpFactory;
    }

    public void setHttpType(HttpType httpType) {
        this.httpType = httpType;
    }

    public void setHttpUrl(String httpUrl) {
        this.httpUrl = httpUrl;
    }

}
