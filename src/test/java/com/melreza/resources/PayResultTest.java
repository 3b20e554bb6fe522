/*
 * Checks that PayResult reads the resultStatus field of a raw payment result string. The string
 * with status 9000 parses as a success with message 操作成功, and the one with status 6001 and a memo
 * parses as a failure with message 取消支付操作.
 */
package com.melreza.resources;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class PayResultTest {

    @Test
    public void readsTheStatusOutOfAnAlipayResult() {
        PayResult paid = new PayResult("resultStatus={9000};memo={};result={out_trade_no=\"A1\"&success=\"true\"}");
        assertTrue(paid.isSuccess());
        assertEquals("操作成功", paid.getMessage());

        PayResult cancelled = new PayResult("resultStatus={6001};memo={用户取消};result={}");
        assertFalse(cancelled.isSuccess());
        assertEquals("取消支付操作", cancelled.getMessage());
    }
}
