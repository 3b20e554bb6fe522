/*
 * Defines what a request or response body offers: its content as a stream, the Content-Encoding
 * and Content-Type headers, its length, whether it is chunked, and a way to write itself out.
 */
package com.belvebex.library.http.mime.entity;

import com.belvebex.library.http.mime.Header;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

//资源操作接口
public abstract interface HttpEntity 
{	
	abstract InputStream getContent() 
			throws IOException;
	
	abstract Header getContentEncoding();
	
	abstract long getContentLength();
	
	abstract Header getContentType();
	
	abstract boolean isChunked();
	
	abstract void writeTo(OutputStream outputStream) 
			throws IOException;
}
