/*
 * Builds a multipart/form-data body from an ordered list of form parts separated by a random
 * boundary. writeParts is the one place that lays out the framing. writeTo runs it with part
 * contents, while getContentLength runs it without contents into memory and adds the bodies' own
 * lengths, caching the total until a part is added. The static buffers hold the header separator,
 * line break and dashes, encoded once in the default charset, while header text and the boundary
 * use the entity's charset.
 */
package com.belvebex.library.http.mime.entity;

import com.belvebex.library.http.mime.Header;
import com.belvebex.library.http.mime.content.ContentBody;
import com.belvebex.library.http.mime.content.FileBody;
import com.belvebex.library.http.utils.CharsetUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

import org.apache.http.util.ByteArrayBuffer;

//多重类资源
public class MultiEntity implements HttpEntity
{
	//-----------静态变量-----------
	private static final char[] boundaryChars = "-_1234567890abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray();
	private static final ByteArrayBuffer headerSeparator = encodeToBuffer(CharsetUtils.DEFAULT_CHARSET, ": ");
	private static final ByteArrayBuffer lineBreak = encodeToBuffer(CharsetUtils.DEFAULT_CHARSET, "\r\n");
	private static final ByteArrayBuffer dashes = encodeToBuffer(CharsetUtils.DEFAULT_CHARSET, "--");
	
	//-----------变量-----------
	private final String        boundary ;
	private final Charset       charset ;
	private final Header        contentTypeHeader ;
	/**
	 * Set when the parts change and cleared once getContentLength recomputes; volatile so that a
	 * change made on one thread is visible on others.
	 */
	private volatile boolean    dirty ;
	/**
	 * Cached total byte length, -1 when some part's length is unknown; it only holds while dirty
	 * is false.
	 */
	private       long          contentLength ;
	private final List<FormPart> parts ;
	private final String        subtype;
	
	//-----------构造函数-----------
	public MultiEntity()
	{
		this(null, null);
	}
	public MultiEntity(String boundary, Charset charset)
	{
		String str = boundary != null ? boundary : generateBoundary();
		this.subtype = "form-data";
		// A null charset falls back to the default for encoding headers and the boundary.
		this.charset = (charset != null ? charset : CharsetUtils.DEFAULT_CHARSET);
		this.boundary = str;
		this.parts = new ArrayList<FormPart>();
		// The content type is built from the constructor's charset argument, not the fallback, so
		// a null argument leaves the charset parameter out of the header.
		this.contentTypeHeader = new Header("Content-Type", generateContentType(str, charset));
		this.dirty = true;
	}
	

	//-----------私有方法-----------
	//内容->缓存
	private static ByteArrayBuffer encodeToBuffer(Charset charset, String text)
	{
		ByteBuffer byteBuffer = charset.encode(CharBuffer.wrap(text));
		ByteArrayBuffer byteArrayBuffer = new ByteArrayBuffer(byteBuffer.remaining());
		byteArrayBuffer.append(byteBuffer.array(), byteBuffer.position(), byteBuffer.remaining());
		return byteArrayBuffer;
	}
	
	//写部分信息
	private void writeParts(OutputStream outputStream, boolean writeContent)
			throws IOException
	{
		// The boundary is encoded once per call and reused for every delimiter line.
		ByteArrayBuffer boundaryBuffer = encodeToBuffer(this.charset, this.boundary);
		for (FormPart part : this.parts) 
		{
			// Each part is framed as --boundary CRLF, its header lines, an empty line, the content
			// and a CRLF.
			writeBuffer(dashes, outputStream);
			writeBuffer(boundaryBuffer, outputStream);
			writeBuffer(lineBreak, outputStream);
			writePart("Content-Disposition", part.getFieldValue("Content-Disposition"), this.charset, outputStream);
			// Only file parts get a Content-Type header line; other bodies carry only the
			// disposition line.
			if ((part.getBody() instanceof FileBody)) 
			{ writePart("Content-Type", part.getFieldValue("Content-Type"), this.charset, outputStream); }
			writeBuffer(lineBreak, outputStream);
			// With writeContent false, only framing bytes are produced, and getContentLength
			// measures those.
			if (writeContent) part.getBody().writeTo(outputStream);
			writeBuffer(lineBreak, outputStream);
		}
		// The closing delimiter --boundary-- CRLF is written even when there are no parts.
		writeBuffer(dashes, outputStream);
		writeBuffer(boundaryBuffer, outputStream);
		writeBuffer(dashes, outputStream);
		writeBuffer(lineBreak, outputStream);
	}
	//写头部行
	private static void writePart(String key, String value, Charset charset, OutputStream outputStream) 
			throws IOException
	{
		writeString(key, charset, outputStream);
		writeBuffer(headerSeparator, outputStream);
		writeString(value, charset, outputStream);
		writeBuffer(lineBreak, outputStream);
	}
	
	//写字符串
	private static void writeString(String text, Charset charset, OutputStream outputStream) 
			throws IOException
	{
		writeBuffer(encodeToBuffer(charset, text), outputStream);
	}
	
	//写缓存
	private static void writeBuffer(ByteArrayBuffer byteArrayBuffer, OutputStream outputStream) 
			throws IOException 
	{
		outputStream.write(byteArrayBuffer.buffer(), 0, byteArrayBuffer.length());
	}
	

	//-----------公共方法-----------
	//具体部分变量添加
	public void addPart(FormPart formPart)
	{
		this.parts.add(formPart);
		this.dirty = true;
	}
	public void addPart(String name, ContentBody contentBody)
	{
		addPart(new FormPart(name, contentBody));
	}
	
	//随机生成边界
	protected String generateBoundary() 
	{
		StringBuilder stringBuilder = new StringBuilder();
		Random random = new Random();
		// nextInt(11) gives 0 to 10, so boundaries are 30 to 40 characters drawn from the
		// 64-character set above.
		int i = random.nextInt(11) + 30;
		for (int j = 0; j < i; j++) 
		{
			stringBuilder.append(boundaryChars[random.nextInt(boundaryChars.length)]);
		}
		return stringBuilder.toString();
	}
	
	//形成内容类型
	protected String generateContentType(String boundary, Charset charset)
	{
		StringBuilder stringBuilder = new StringBuilder();
		stringBuilder.append("multipart/form-data; boundary=");
		stringBuilder.append(boundary);
		if (charset != null) 
		{
			stringBuilder.append("; charset=");
			stringBuilder.append(charset.name());
		}
		return stringBuilder.toString();
	}
	

	//-----------操作接口-----------
	public InputStream getContent()
			throws IOException
	{
		throw new UnsupportedOperationException("MultiEntity form entity does not implement #getContent()");
	}
	
	@Override
	public Header getContentEncoding()
	{
		return null;
	}
	
	@Override
	public long getContentLength()
	{
		// Example: parts of 5 and 10 bytes whose framing measures 200 bytes give 215; if one part
		// reports -1, the whole length is -1 and no framing is added.
		if (this.dirty) 
		{
			long l = 0L;
			Iterator<FormPart> iterator = this.parts.iterator();
			while (iterator.hasNext()) 
			{
				FormPart part = iterator.next();
				long partLength = part.getBody().getContentLength();
				if (partLength >= 0L) { l += partLength; }
				else { l = -1L; break; }
			}
			ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
			try 
			{
				writeParts(byteArrayOutputStream, false);
				this.contentLength = (l < 0L ? -1L : l + byteArrayOutputStream.toByteArray().length);
			}
			catch (IOException e) { }
			this.dirty = false;
		}
		return this.contentLength;
	}
	
	@Override
	public Header getContentType()
	{
		return this.contentTypeHeader;
	}
	
	@Override
	public boolean isChunked() 
	{
		for (FormPart part : this.parts) 
		{
			// Chunked exactly when some part's length is unknown, the same condition that makes
			// getContentLength return -1.
			if (part.getBody().getContentLength() < 0L) return true;
		}
		return false;
	}
	
	@Override
	public void writeTo(OutputStream outputStream) 
			throws IOException
	{
		writeParts(outputStream, true);
	}
	
}
