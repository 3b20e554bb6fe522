/*
 * Wraps an InputStream that is set from outside, with a length the caller also sets; until then
 * the length stays -1, meaning unknown.
 */
package com.belvebex.library.http.mime.entity;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

//BASIC资源类描述
public class BasicHttpEntity extends AbsHttpEntity
{
	//-----------变量-----------
	private InputStream content ;
	private long contentLength = -1L ;
	
	//-----------构造函数-----------
	public BasicHttpEntity()
	{
		
	}

	//-----------公共方法basic-----------
	public InputStream getContent() 
			throws IOException
	{
		return this.content;
	}

	public long getContentLength()
	{
		return this.contentLength;
	}


	//参数设置
	public void setContent(InputStream content)
	{
		this.content = content;
	}
	
	public void setContentLength(long contentLength)
	{
		this.contentLength = contentLength;
	}
	
	
	public void writeTo(OutputStream outputStream) 
			throws IOException
	{
		// Copies the stream in 2048-byte blocks until end of stream; it neither closes the input
		// nor flushes the output, leaving both to the caller.
		InputStream inputStream = getContent();
		byte[] buffer = new byte[2048];
		int i;
		while ((i = inputStream.read(buffer)) != -1) 
		{
			outputStream.write(buffer, 0, i);
		}
	}
}
