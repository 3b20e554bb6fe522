/*
 * Holds a request body as text encoded once to bytes, in ISO-8859-1 when no charset is given, and
 * labels it text/plain with that charset. Content, length and writing all come from the same byte
 * array, and getContent returns a fresh stream on each call.
 */
package com.belvebex.library.http.mime.entity;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

//String类资源描述
public class StringEntity extends AbsHttpEntity
{
	//-----------变量-----------
	protected final byte[] content ;		//内容
	protected final String charset ;		//编码类型
	
	//-----------构造函数-----------
	public StringEntity(String content, String charset)
	{
		if (content == null) { throw new IllegalArgumentException("source content may not be null"); }
		String str = charset != null ? charset : "ISO-8859-1";
		// An unknown charset name raises UnsupportedEncodingException, which is an IOException,
		// and it is turned here into an IllegalArgumentException.
		try { this.content = content.getBytes(str); } 
		catch (IOException e) { throw new IllegalArgumentException("content charset error"); }
		this.charset = str;
		setContentType("text/plain; charset=" + str);
	}
	
	//-----------公共方法-----------
	public String getCharset() 
	{
		return this.charset;
	}

	//-----------公共方法basic-----------
	public InputStream getContent()
			throws IOException
	{
		return new ByteArrayInputStream(this.content);
	}

	public long getContentLength()
	{
		return this.content.length;
	}

	public void writeTo(OutputStream outputStream)
			throws IOException
	{
		if (outputStream == null) { throw new IllegalArgumentException("outputStream may not be null"); }
		// Writes the whole array in one call and flushes; the stream is left open.
		outputStream.write(this.content);
		outputStream.flush();
		
	}
}
