/*
 * Wraps another entity so that writing it reports upload progress: writeTo puts a
 * ProgressOutputStream in between, which splits each block write into pieces of at most 10000
 * bytes and tells the callback after each piece. Content, headers, length and the chunked flag are
 * passed through from the wrapped entity, and with no callback the wrapped entity writes directly.
 */
package com.belvebex.library.http.mime.entity;

import com.belvebex.library.http.mime.Header;
import com.belvebex.library.http.task.TaskCallback;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

//上传资源描述
public class UploadEntity implements HttpEntity
{
	//-----------内部静态类-----------
	public static class ProgressOutputStream extends FilterOutputStream
	{
		//-----------变量-----------
		private final TaskCallback listener ;  //进度listener
		
		private final int chunkSize = 10000;	//分段大小
		private final long total;
		private long written;					//已写大小
		
		//-----------构造函数-----------
		public ProgressOutputStream(OutputStream outputStream, long total, TaskCallback listener)
		{
			super(outputStream);
			this.total = total;
			this.listener = listener;
		}

		//-----------公共方法-----------
		public void write(int oneByte) 
				throws IOException
		{
			// Single-byte writes pass straight through and are not counted in written.
			super.write(oneByte);
		}
		
		public void write(byte[] buffer, int offset, int length) 
				throws IOException
		{
			int i = 0;
			// Example: a 25000-byte write goes out as 10000, 10000 and 5000 bytes, reporting
			// written as 10000, 20000 and 25000 against the total.
			while (length > i) 
			{
				int j = length - i;
				if (j > this.chunkSize) j = this.chunkSize;
				this.out.write(buffer, offset + i, j);
				this.written += j;
				this.listener.onProgress(this.total, this.written, true);
				i += j;
			}
		}
		
	}

	//-----------变量-----------
	private HttpEntity entity ;
	private TaskCallback listener ;
	
	//-----------构造函数-----------
	public UploadEntity(HttpEntity entity, TaskCallback listener)
	{
		this.entity = entity;
		this.listener = listener;
	}

	//-----------公共方法-----------
	public InputStream getContent() 
			throws IOException
	{
		return this.entity.getContent();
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
		if (this.listener != null) 
		{
			// The total is the wrapped entity's length, which for a multipart body with a part of
			// unknown length is -1.
			this.entity.writeTo(new ProgressOutputStream(outputStream, getContentLength(), this.listener));
		}
		else { this.entity.writeTo(outputStream); }
	}
}
