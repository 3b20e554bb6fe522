package com.melreza.student.basis;

import com.belvebex.library.json.annotation.JsonName;

/**
 * The common response envelope. The payload stays raw JSON text, which fetchData parses again
 * into the requested bean type.
 */
public class BaseBean 
{
	@JsonName("status")
	private int statusCode;
	
	@JsonName("info")
	private String statusInfo;
	
	@JsonName("data")
	private String resultData;
	
	public int getStatusCode() 
	{
		return statusCode;
	}
	
	public String getStatusInfo() 
	{
		return statusInfo;
	}
	
	public String getResultData() 
	{
		return resultData;
	}
}
