/*
 * Reuses the URL handling of YeePayWebViewClient unchanged and only hands its activity to it.
 */
package com.melreza.order.details.pay;

/**
 * 快钱网页支付:与易宝支付同一返回地址
 */
class BillPayWebViewClient extends YeePayWebViewClient {

    BillPayWebViewClient(BillPayActivity activity) {
        super(activity);
    }
}
