/*
 * Wraps a payment result string. The constructor parses it into key/value pairs, takes the
 * resultStatus value and looks up its text in a shared static code table. isSuccess compares that
 * status with 9000. getMessage returns the looked-up text, which is null for a code missing from
 * the table, a missing resultStatus key, or null input.
 */
package com.melreza.resources;

import java.util.HashMap;
import java.util.Map;

public class PayResult {
	private String resultString;
	private String resultStatus = null;
	private String message = null;
	private static final Map<String, String> resultMessages = new HashMap<String, String>();

	static {
		resultMessages.put("9000", "操作成功");
		resultMessages.put("4000", "系统异常");
		resultMessages.put("4001", "数据格式不正确");
		resultMessages.put("4003", "该用户绑定的支付宝账户被冻结或不允许支付");
		resultMessages.put("4004", "该用户已解除绑定");
		resultMessages.put("4005", "绑定失败或没有绑定");
		resultMessages.put("4006", "订单支付失败");
		resultMessages.put("4010", "重新绑定账户");
		resultMessages.put("6000", "支付服务正在进行升级操作");
		resultMessages.put("6001", "取消支付操作");
		resultMessages.put("7001", "网页支付失败");
	}

	public PayResult(String resultString) {
		this.resultString = resultString;
		resultStatus = (String) parseResultString(this.resultString).get("resultStatus");
		message = resultMessages.get(resultStatus);
	}

	public boolean isSuccess() {
		return "9000".equals(resultStatus);
	}

	public String getMessage() {
		return message;
	}
	
	// Parses "key={value};key={value}" pairs, stripping the surrounding braces from each value
	private HashMap<String, String> parseResultString(String result){
		HashMap<String, String> resultMap = new HashMap<String, String>();
		if (result != null) {
			String[] kvPairs = result.split(";");
			for (int i = 0; i < kvPairs.length; i++) {
				String[] splits = kvPairs[i].split("=");
				// Each pair needs an '=' and a value wrapped in one character on each side;
				// resultStatus={9000} gives key resultStatus and value 9000.
				resultMap.put(splits[0], splits[1].substring(1, splits[1].length()-1));
			}
		}
		return resultMap;
	}
}
