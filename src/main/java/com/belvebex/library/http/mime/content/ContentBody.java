/*
 * Abstract piece of request content: its MIME type is fixed at construction, and subclasses supply
 * the charset, text, length and transfer encoding, plus writeTo to stream the bytes.
 */
package com.belvebex.library.http.mime.content;

import java.io.IOException;
import java.io.OutputStream;

//传输内容描述
public abstract class ContentBody
{
	//-----------变量-----------
	private final String mimeType ;		//内容类型
	
	//-----------构造函数-----------
	public ContentBody(String mimeType)
	{
		this.mimeType = mimeType;
	}

	//-----------公共方法-----------
	public String getMimeType()
	{
		return this.mimeType;
	}

	/**
	 * A null charset makes FormPart leave out the charset parameter.
	 */
	public abstract String getCharset();

	//文本内容，文件返回null
	public abstract String getContent();

	public abstract long getContentLength();

	public abstract String getTransferEncoding();

	public abstract void writeTo(OutputStream outputStream)
			throws IOException;
}
