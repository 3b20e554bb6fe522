/*
 * A single static slot shared across the app; setting it replaces any callback still waiting.
 */
package com.melreza.pay;

/**
 * 微信支付回调：发起支付前放入，WXPayEntryActivity收到结果后取出并清空
 */
public class WxPayCallbackHolder {

	/** 等待结果的回调 */
	public static PayResultCallback callback;

	public interface PayResultCallback {
		void onPayResult(boolean success);
	}
}
