/*
 * Builds form-urlencoded text from ContentBody parameters, in the map's iteration order, encoding
 * keys and values with URLEncoder in the given charset.
 */
package com.belvebex.library.http.utils;

import com.belvebex.library.http.mime.content.ContentBody;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

/**
 * URL编码参数
 */
public class URLEncodeUtils {

    /**
     * 编码为k=v&k2=v2，没有文本内容的参数(文件)不参与
     */
    public static String encode(Map<String, ContentBody> params, String charsetName) {
        StringBuilder builder = new StringBuilder();
        for (Map.Entry<String, ContentBody> entry : params.entrySet()) {
            // Null bodies and bodies with no text (such as files) are skipped: {a:"1", f:file,
            // b:"x y"} encoded as UTF-8 gives a=1&b=x+y.
            String content = entry.getValue() != null ? entry.getValue().getContent() : null;
            if (content == null) {
                continue;
            }
            // An ampersand goes only between pairs that are written, so skipped entries leave no
            // stray separator.
            if (builder.length() > 0) {
                builder.append('&');
            }
            builder.append(encode(entry.getKey(), charsetName)).append('=').append(encode(content, charsetName));
        }
        return builder.toString();
    }

    public static String encode(String text, String charsetName) {
        try {
            return URLEncoder.encode(text, charsetName);
        } catch (UnsupportedEncodingException e) {
            // An unknown charset name is rethrown as an unchecked IllegalArgumentException.
            throw new IllegalArgumentException(e);
        }
    }

}
