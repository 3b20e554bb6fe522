/*
 * Gives HttpEntity implementations shared storage for the chunked flag and the Content-Encoding
 * and Content-Type headers. Its setters accept either a ready Header or a bare value, and
 * subclasses supply the content, the length and the writing.
 */
package com.belvebex.library.http.mime.entity;

import com.belvebex.library.http.mime.Header;

//基本Http资源
public abstract class AbsHttpEntity implements HttpEntity
{
	//-----------变量-----------
	protected boolean chunked ;
	protected Header  contentEncoding ;
	protected Header  contentType ;
	
	//-----------公共方法-----------
	public Header getContentEncoding() 
	{
		return this.contentEncoding;
	}

	
	public Header getContentType() 
	{
		return this.contentType;
	}

	public boolean isChunked() 
	{
		return this.chunked;
	}
	public void setChunked(boolean chunked) 
	{
		this.chunked = chunked;
	}

	
	public void setContentEncoding(Header contentEncoding) 
	{
		this.contentEncoding = contentEncoding;
	}
	public void setContentEncoding(String contentEncoding) 
	{
		Header header = null;
		// A null value stores null, which clears the header, rather than a header with an empty
		// value.
		if (contentEncoding != null) header = new Header("Content-Encoding", contentEncoding);
		setContentEncoding(header);
	}

	
	public void setContentType(Header contentType) 
	{
		this.contentType = contentType;
	}
	public void setContentType(String contentType) 
	{
		Header header = null;
		// Builds the header under the name Content-Type; StringEntity and URLEncodeEntity use this
		// to set their media type.
		if (contentType != null) header = new Header("Content-Type", contentType);
		setContentType(header);
	}

	
}
