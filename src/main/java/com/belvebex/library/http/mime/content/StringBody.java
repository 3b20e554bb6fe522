/*
 * Holds text as a multipart body part, encoded to bytes once at construction in the chosen
 * charset, or the library default when none is given. getContentLength, getContent and writeTo all
 * work from that one byte array, so the length reported matches the bytes written.
 */
package com.belvebex.library.http.mime.content;

import com.belvebex.library.http.utils.CharsetUtils;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;

//纯文本传输
public class StringBody extends ContentBody
{
	//-----------变量-----------
	private final byte[] content ; 		//文本内容
	private final Charset charset ;		//文本编码
	
	//-----------构造函数-----------
	public StringBody(String text)
	{
		this(text, "text/plain", null);
	}
	public StringBody(String text, String mimeType, Charset charset)
	{
		super(mimeType);
		
		if (text == null) throw new IllegalArgumentException("Text may not be null");
		// A null charset is replaced before encoding, so getCharset never sees null.
		if (charset == null) charset = CharsetUtils.DEFAULT_CHARSET;
		
		// Encoding by name turns an unsupported charset into an IllegalArgumentException rather
		// than a checked exception.
		try { this.content = text.getBytes(charset.name()); }
		catch (Exception e) { throw new IllegalArgumentException("Text charset error"); }

		this.charset = charset;
	}
	public StringBody(String text, Charset charset)
	{
		this(text, "text/plain", charset);
	}
	
	//-----------公共方法-----------
	public String getCharset() 
	{
		return this.charset.name();
	}

	public String getContent()
	{
		// Decodes the stored bytes back with the same charset; a decoding failure yields null,
		// which toString then returns as well.
		try { return new String(this.content, this.charset.name()); } 
		catch (Exception e) { return null; }
	}

	public long getContentLength()
	{
		return this.content.length;
	}


	public String getTransferEncoding()
	{
		return "8bit";
	}

	
	public String toString()
	{
		return getContent();
	}

	public void writeTo(OutputStream outputStream) 
			throws IOException
	{
		if (outputStream == null) throw new IllegalArgumentException("OutputStream may not be null");
		// Copies the array through a 4096-byte buffer; the output stream is flushed but left open.
		InputStream inputStream = new ByteArrayInputStream(this.content);
		byte[] buffer = new byte[4096];
		int i;
		while ((i = inputStream.read(buffer)) != -1) { outputStream.write(buffer, 0, i); }
		outputStream.flush();
	}
}
