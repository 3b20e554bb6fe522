/*
 * Hashes text encoded as UTF-8 with MD5 and returns 32 lowercase hex digits. Any failure, a null
 * text included, is rethrown as IllegalStateException.
 */
package com.belvebex.library.basic.gadget;

import java.security.MessageDigest;

/**
 * 密码加密：只发送加密后的形式(MD5，小写十六进制).
 */
public class Encryptor {

    private Encryptor() {
    }

    public static String encrypt(String text) {
        try {
            StringBuilder builder = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"))) {
                // Masking with 0xff stops negative bytes from sign-extending, so the byte -1
                // prints as ff.
                builder.append(String.format("%02x", b & 0xff));
            }
            return builder.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

}
