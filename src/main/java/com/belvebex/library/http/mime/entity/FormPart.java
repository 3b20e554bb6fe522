/*
 * One named part of a multipart form, pairing a field name with its ContentBody and building that
 * part's header values.
 */
package com.belvebex.library.http.mime.entity;

import com.belvebex.library.http.mime.content.ContentBody;
import com.belvebex.library.http.mime.content.FileBody;

//表单部分
public class FormPart
{
	//-----------变量-----------
	private final String      name ;
	private final ContentBody body ;
	
	//-----------构造函数-----------
	public FormPart(String name, ContentBody body)
	{
		// Both values are required, because every header value is built from them.
		if (name == null || body == null) throw new IllegalArgumentException("name and body may not be null");
		this.name = name;
		this.body = body;
	}

	//-----------公共方法-----------
	public ContentBody getBody()
	{
		return this.body;
	}

	//头部字段值：Content-Disposition与Content-Type
	public String getFieldValue(String headerName)
	{
		if ("Content-Disposition".equalsIgnoreCase(headerName))
		{
			String value = "form-data; name=\"" + this.name + "\"";
			// For the name avatar and a FileBody named a.png this gives form-data; name="avatar";
			// filename="a.png".
			if (this.body instanceof FileBody) value += "; filename=\"" + ((FileBody) this.body).getFileName() + "\"";
			return value;
		}
		if ("Content-Type".equalsIgnoreCase(headerName))
		{
			String charset = this.body.getCharset();
			return this.body.getMimeType() + (charset != null ? "; charset=" + charset : "");
		}
		// Any header other than these two yields null.
		return null;
	}
}
