/*
 * Exact arithmetic on decimal strings: each method parses both operands as BigDecimal and returns
 * plain notation, never exponent form.
 */
package com.belvebex.library.basic.gadget;

import java.math.BigDecimal;

/**
 * 十进制字符串精确运算(金额、课时).
 */
public class BigDecimalUtils {

    private BigDecimalUtils() {
    }

    public static String multiply(String a, String b) {
        // The scales add up: 1.5 times 2.25 gives 3.375.
        return new BigDecimal(a).multiply(new BigDecimal(b)).toPlainString();
    }

    public static String subtract(String a, String b) {
        return new BigDecimal(a).subtract(new BigDecimal(b)).toPlainString();
    }

}
