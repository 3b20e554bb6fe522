/*
 * Response model with one private orderId field bound by JsonName and no accessors.
 */
package com.melreza.model;

import com.belvebex.library.json.annotation.JsonName;

public class OrderIdHolder  extends BaseResponse{
	@JsonName("")
	private String orderId;
}
