/*
 * Turns String response bodies into resultType objects with the JSON library and classifies them
 * by status code. Any parse failure becomes null. getResultStatus maps null to FAILURE, 200 to
 * SUCCESS, 202 to LOGIN and every other code to FAILURE.
 */
package com.melreza.basic;

import com.belvebex.library.http.HttpHeader;
import com.belvebex.library.http.HttpParams;
import com.belvebex.library.json.JSON;
import com.melreza.model.ApiStatus;

/**
 * Http数据处理
 */
public class JsonEntityFactory extends ApiEntityFactory {

	/**
	 * resultType：	返回类型
	 * loadMode：	加载方式
	 */
	public JsonEntityFactory(Class resultType, int loadMode) {
		super(resultType, loadMode);
	}

	@Override
	public Object editResult(Object result, HttpParams params, HttpHeader reqHeader, HttpHeader resHeader) {
		// Results that are not Strings pass through unchanged.
		if (result instanceof String) {
			try {				
				result = JSON.parseObject((String) result, resultType);
			} catch (Exception e) {
				e.printStackTrace();
				result = null;
			}
		}
		return result;
	}

	@Override
	public ResultStatus getResultStatus(Object result) {
		ResultStatus status = ResultStatus.FAILURE;
		if (result == null) {
			status = ResultStatus.FAILURE;
		} else {
			// Non-null results must implement ApiStatus, so resultType has to be such a type or
			// this cast throws.
			ApiStatus response = (ApiStatus) result;
			if (response.getStatusCode() == 200) {
				status = ResultStatus.SUCCESS;
			} else if (response.getStatusCode() == 202) {
				status = ResultStatus.LOGIN;
			} else {
				status = ResultStatus.FAILURE;
			}
		}
		return status;
	}	
}
