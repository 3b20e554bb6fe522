/*
 * Adds the shared headers to each request and turns a response string into a BaseResponse
 * subclass. The {status, info, data} wrapper is parsed first, data is parsed into resultType, and
 * then the wrapper values are set on that object. getResultStatus sorts such a result into
 * SUCCESS, LOGIN or FAILURE.
 */
package com.melreza.basic;

import android.os.Build;
import android.text.TextUtils;

import com.belvebex.library.http.HttpHeader;
import com.belvebex.library.http.HttpParams;
import com.belvebex.library.http.mime.entity.EntityFactory;
import com.belvebex.library.json.JSON;
import com.melreza.model.BaseResponse;

/**
 * 接口数据处理：请求时加公共头，返回时解析{"status","info","data"}外壳
 */
public class ApiEntityFactory extends EntityFactory {

	/** 请求结果状态 */
	public enum ResultStatus {
		SUCCESS, FAILURE, LOGIN
	}

	/** 返回类型，为null时只取外壳 */
	protected Class<?> resultType;

	/**
	 * resultType：	返回类型
	 * loadMode：	加载方式
	 */
	public ApiEntityFactory(Class<?> resultType, int loadMode) {
		this.resultType = resultType;
	}

	// 公共请求头，每次请求时重新生成
	@Override
	public void editRequest(HttpParams params, HttpHeader header) {
		// 未登录时不加令牌
		if (BasicApp.userSession != null) {
			header.addHeader("APP-TOKEN", BasicApp.userSession.getToken());
		}
		// Whole seconds, by integer division: 12345 ms becomes "12".
		header.addHeader("API-AUTHTIME", String.valueOf(System.currentTimeMillis() / 1000));
		header.addHeader("APP-TYPE", "1");
		header.addHeader("APP-IMEI", BasicApp.deviceId);
		header.addHeader("APP-DEVICE", Build.BRAND + " " + Build.DEVICE);
		header.addHeader("APP-VERSION", String.valueOf(BasicApp.versionCode));
		header.addHeader("APP-OS", String.valueOf(Build.VERSION.SDK_INT));
		header.addHeader("APP-CLIENT-TYPE", BasicApp.userRole);
	}

	// 先解析外壳，再把data解析成返回类型；外壳字段最后写入。不是JSON时返回null
	@Override
	public Object editResult(Object result, HttpParams params, HttpHeader reqHeader, HttpHeader resHeader) {
		if (result instanceof String) {
			// Any exception from parsing, construction or the cast lands in the catch and turns
			// the result into null; a result that is not a String passes through unchanged.
			try {
				ApiResponse response = JSON.parseObject((String) result, ApiResponse.class);
				BaseResponse baseResponse;
				if (resultType == null) {
					baseResponse = new BaseResponse();
				} else if (TextUtils.isEmpty(response.getData())) {
					// Empty data still yields a typed object, built through the no-argument
					// constructor, which resultType must offer.
					baseResponse = (BaseResponse) resultType.getDeclaredConstructor().newInstance();
				} else {
					baseResponse = (BaseResponse) JSON.parseObject(response.getData(), resultType);
				}
				// Set last, so every branch returns the wrapper's status, info and raw data text.
				baseResponse.setStatusCode(response.getStatus());
				baseResponse.setStatusInfo(response.getInfo());
				baseResponse.setResultData(response.getData());
				result = baseResponse;
			} catch (Exception e) {
				e.printStackTrace();
				result = null;
			}
		}
		return result;
	}

	// 200成功，202需要登录，其余及null为失败
	public ResultStatus getResultStatus(Object result) {
		// The result must be null or a BaseResponse; e.g. 202 gives LOGIN, while 500 or null gives
		// FAILURE.
		ResultStatus status = ResultStatus.FAILURE;
		if (result != null) {
			int statusCode = ((BaseResponse) result).getStatusCode();
			if (statusCode == 200) {
				status = ResultStatus.SUCCESS;
			} else if (statusCode == 202) {
				status = ResultStatus.LOGIN;
			}
		}
		return status;
	}
}
