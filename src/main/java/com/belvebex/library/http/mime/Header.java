/*
 * Thin subclass of the HTTP library's BasicHeader, placed in this package.
 */
package com.belvebex.library.http.mime;

import org.apache.http.message.BasicHeader;

/**
 * 请求/响应头：名称与值，值可拆分为元素(如Content-Encoding: gzip)
 */
public class Header extends BasicHeader {

    public Header(String name, String value) {
        super(name, value);
    }

}
