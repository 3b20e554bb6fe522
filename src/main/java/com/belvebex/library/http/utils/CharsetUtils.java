/*
 * Holds the UTF-8 Charset that serves as the library's default.
 */
package com.belvebex.library.http.utils;

import java.nio.charset.Charset;

/**
 * 字符集常量
 */
public class CharsetUtils {

    public static final Charset DEFAULT_CHARSET = Charset.forName("UTF-8");

}
