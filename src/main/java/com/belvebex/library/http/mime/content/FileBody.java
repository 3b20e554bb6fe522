/*
 * Describes a file as a multipart body part. The constructors fix the file, the reported file name
 * and the charset, and the length is read from the file on disk when asked. writeTo streams the
 * file's bytes into the caller's stream, and because there is no text form, getContent yields
 * null.
 */
package com.belvebex.library.http.mime.content;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

//文件传输
public class FileBody extends ContentBody
{
	//-----------变量-----------
	private final String charset ;		//文件编码
	private final File   file ; 		//文件
	private final String fileName ;		//文件名
	
	//-----------构造函数-----------
	public FileBody(File file)
	{
		// With no type given, the part is sent as generic binary, application/octet-stream.
		this(file, null, "application/octet-stream", null);
	}
	public FileBody(File file, String mimeType)
	{
		this(file, null, mimeType, null);
	}
	public FileBody(File file, String mimeType, String charset)
	{
		this(file, null, mimeType, charset);
	}
	public FileBody(File file, String fileName, String mimeType, String charset)
	{
		super(mimeType);
		if (file == null) throw new IllegalArgumentException("file may not be null");
		this.file = file;
		// A null name falls back to the file's own name, so getFileName and toString never return
		// null here.
		if (fileName != null) this.fileName = fileName; 
		else this.fileName = file.getName();
		
		this.charset = charset;
	}

	//-----------公共方法-----------
	public String getCharset() 
	{
		return this.charset;
	}

	public String getContent()
	{
		return null;
	}

	public long getContentLength()
	{
		// The length is read from disk on each call, so it follows changes to the file made
		// between construction and sending; a file that does not exist gives 0.
		return this.file.length();
	}

	public String getFileName()
	{
		return this.fileName;
	}

	public String getTransferEncoding()
	{
		return "binary";
	}

	public String toString()
	{
		return getFileName();
	}

	public void writeTo(OutputStream outputStream) 
			throws IOException
	{
		if (outputStream == null) throw new IllegalArgumentException("outputStream may not be null");
		InputStream inputStream = null;
		try {
			inputStream = new FileInputStream(this.file);
			// Copies in 4096-byte blocks; only the input stream is closed here, and the output
			// stream stays open for the caller to keep writing.
			byte[] buffer = new byte[4096];
			int i;
			while ((i = inputStream.read(buffer)) != -1) 
			{
				outputStream.write(buffer, 0, i);
			}
			outputStream.flush();
			
		} 
		finally { if (inputStream != null) inputStream.close(); }
	}
	
}
