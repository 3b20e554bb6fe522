package com.melreza.order.details.pay;

/**
 * 支付订单
 */
public class PayOrderActivity extends PayBaseActivity
{
}
