/*
 * Adds only a serialVersionUID and gives response beans a common BaseResponse parent.
 */
package com.melreza.student.bean;

import com.melreza.model.BaseResponse;

/**
 * 接口返回基类：即当前版本的BaseResponse（状态码、状态信息和原始data由Basis*的fetchData从外壳写入，不参与JSON解析）
 */
public class BasisBean extends BaseResponse {

	private static final long serialVersionUID = 1L;
}
