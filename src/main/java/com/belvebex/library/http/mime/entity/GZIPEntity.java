/*
 * Adds gzip on top of another entity: reading decompresses the wrapped entity's content, and
 * writing compresses what the wrapped entity writes. The length, headers and chunked flag are
 * passed through from the wrapped entity unchanged.
 */
package com.belvebex.library.http.mime.entity;

import com.belvebex.library.http.mime.Header;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public class GZIPEntity implements HttpEntity
{
	//-----------变量-----------
	private HttpEntity entity ;
	
	//-----------构造函数-----------
	public GZIPEntity(HttpEntity entity)
	{
		this.entity = entity;
	}

	//-----------公共方法-----------
	public InputStream getContent() 
			throws IOException
	{
		// Creates a new decompressing stream on each call; GZIPInputStream reads the gzip header
		// at once, so this can throw for content that is not gzip.
		return new GZIPInputStream(this.entity.getContent());
	}

	public Header getContentEncoding()
	{
		return this.entity.getContentEncoding();
	}

	public long getContentLength() 
	{
		return this.entity.getContentLength();
	}


	public Header getContentType() 
	{
		return this.entity.getContentType();
	}


	public boolean isChunked() 
	{
		return this.entity.isChunked();
	}

	public void writeTo(OutputStream outputStream) 
			throws IOException
	{
		// finish rather than close ends the gzip data, so the caller's stream is left open after
		// the trailer is written.
		GZIPOutputStream gzipOutputStream = new GZIPOutputStream(outputStream);
		this.entity.writeTo(gzipOutputStream);
		//写出压缩尾部数据
		gzipOutputStream.finish();
	}

}
