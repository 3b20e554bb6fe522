/*
 * Ordered map from header name to Header, used both for outgoing request headers and for received
 * response headers. Names are unique and matched case-sensitively. Adding a name again replaces
 * its value but keeps its first position, because a LinkedHashMap keeps the order in which keys
 * were first inserted.
 */
package com.belvebex.library.http;

import com.belvebex.library.http.mime.Header;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

public class HttpHeader {

    private Map<String, Header> headers;

    {
        headers = new LinkedHashMap<>();
    }

    public void addHeader(HttpHeader httpHeader) {
        if (httpHeader != null) {
            // Copies every entry of the other set and overwrites entries with the same name; a
            // null argument is ignored.
            headers.putAll(httpHeader.headers);
        }
    }

    public void addHeader(Header basicHeader) {
        if (basicHeader != null) {
            // Keyed by the header's own name, so adding a header again under the same name
            // replaces the earlier one.
            headers.put(basicHeader.getName(), basicHeader);
        }
    }

    public void addHeader(String name, String value) {
        headers.put(name, new Header(name, value));
    }

    public void clear() {
        headers.clear();
    }

    public Collection<Map.Entry<String, Header>> entrySet() {
        return headers.entrySet();
    }

    public Header getHeader(String name) {
        return headers.get(name);
    }

    /**
     * Returns null for an absent name instead of throwing.
     */
    public String getHeaderValue(String name) {
        return headers.containsKey(name) ? headers.get(name).getValue() : null;
    }

    public Header removeHeader(String name) {
        return headers.remove(name);
    }

}
