/*
 * Builds the request body for each request type on an HttpStack and turns the response body into a
 * result: text for GET, POST and UPLOAD, a file for DOWNLOAD. httpRequest and httpResult are final
 * and dispatch on the type to the protected builders and readers, which subclasses may override.
 * editRequest and editResult are hooks that do nothing by default. Both readers report progress
 * through the stack's TaskCallback and check the stack's cancel flag after every block, returning
 * null once it is set.
 */
package com.belvebex.library.http.mime.entity;

import com.belvebex.library.http.DebugLog;
import com.belvebex.library.http.HttpHeader;
import com.belvebex.library.http.HttpParams;
import com.belvebex.library.http.client.HttpStack;
import com.belvebex.library.http.mime.content.ContentBody;
import com.belvebex.library.http.task.TaskCallback;
import com.belvebex.library.http.utils.URLEncodeUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

//资源工厂类
public class EntityFactory 
{
	//-----------构造函数-----------
	public EntityFactory()
	{
		
	}

	//-----------保护方法-----------
	//写内容到内存流
	protected String httpData(HttpStack httpStack, HttpEntity httpEntity) 
			throws IOException
	{
		// Reads the whole entity into memory in 1024-byte blocks, calling onProgress(total, read,
		// false) after each block and once with true at the end; the text is decoded with the
		// request's encode setting, not with any charset from the response.
		String str = null;
		ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
		InputStream inputStream = httpEntity.getContent();
		long contentLength = httpEntity.getContentLength();
		long readLength = 0L;
		try 
		{
			// A request that is already cancelled returns null before anything is read; the
			// finally block still closes both streams.
			if (httpStack.isCancelled()) return null;
			TaskCallback listener = httpStack.getPostTask();
			int i = 0;
			byte[] buffer = new byte[1024];
			while ((i = inputStream.read(buffer)) != -1) 
			{
				byteArrayOutputStream.write(buffer, 0, i);
				// Example: a 2500-byte body gives progress calls at 1024, 2048 and 2500, then a
				// final call at 2500 marked as done.
				readLength += i;
				listener.onProgress(contentLength, readLength, false);
				//已取消则不返回结果
				if (httpStack.isCancelled()) return null;
			}
			listener.onProgress(contentLength, readLength, true);
			buffer = byteArrayOutputStream.toByteArray();
			str = new String(buffer, httpStack.getParams().getEncode());
			
		} 
		finally 
		{
			try { byteArrayOutputStream.close(); } 
			catch (Exception e) { 
				
			}
			try { inputStream.close(); } catch (Exception e) { }
		}
		return str;
	}
	//文件下载参数设置
	protected HttpEntity httpDownload(HttpStack httpStack)
	{
		return new URLEncodeEntity(httpStack.getParams().getBodyParams(), httpStack.getParams().getEncode());
	}

	//写文件
	protected File httpFile(HttpStack httpStack, HttpEntity httpEntity) 
			throws IOException 
	{
		// Any existing file at the target path is deleted and recreated empty, so a download
		// starts from zero bytes rather than appending.
		File downloadFile = httpStack.getParams().getDownloadFile();
		if (downloadFile.exists()) downloadFile.delete();
		downloadFile.createNewFile();
		FileOutputStream fileOutputStream = new FileOutputStream(downloadFile);
		InputStream inputStream;
		try { inputStream = httpEntity.getContent(); }
		catch (IOException e) { try { fileOutputStream.close(); } catch (Exception ex) { } throw e; }
		long contentLength = httpEntity.getContentLength();
		long readLength = 0L;
		int i = 0;
		try 
		{
			// On cancellation null is returned, and whatever bytes were written so far stay in the
			// file.
			if (httpStack.isCancelled()) return null;
			TaskCallback listener = httpStack.getPostTask();
			byte[] buffer = new byte[1024];
			while ((i = inputStream.read(buffer)) > 0) 
			{
				fileOutputStream.write(buffer, 0, i);
				readLength += i;
				listener.onProgress(contentLength, readLength, false);
				//已取消则不返回文件
				if (httpStack.isCancelled()) return null;
			}
			listener.onProgress(contentLength, readLength, true);
			
		} 
		finally 
		{
			try { fileOutputStream.close(); } catch (Exception e) { }
			try { inputStream.close(); } catch (Exception e) { }
		}
		return downloadFile;
	}

	//普通Get参数设置
	protected HttpEntity httpGet(HttpStack httpStack)
	{
		return new URLEncodeEntity(httpStack.getParams().getBodyParams(), httpStack.getParams().getEncode());
	}
	
	//普通POST参数设置
	protected HttpEntity httpPost(HttpStack httpStack)
	{
		HttpParams httpParams = httpStack.getParams();
		StringBuilder stringBuilder = new StringBuilder();
		// Builds key=value pairs joined by '&', each body's getContent() URL-encoded. A null body
		// gives a bare key.
		for (Map.Entry<String, ContentBody> entry : httpParams.getBodyParams().entrySet()) 
		{
			if (stringBuilder.length() > 0) stringBuilder.append("&");
			stringBuilder.append(entry.getKey());
			if (entry.getValue() != null) 
			{
				stringBuilder.append("=");
				stringBuilder.append(URLEncodeUtils.encode(entry.getValue().getContent(), httpParams.getEncode()));
			}
		}
		// The string is encoded with the request's encode setting, and the text/plain type is then
		// replaced with the form type naming the same charset.
		StringEntity stringEntity = new StringEntity(stringBuilder.toString(), httpParams.getEncode());
		stringEntity.setContentType("application/x-www-form-urlencoded; charset=" + httpParams.getEncode());
		return stringEntity;
	}
	
	//上传参数设置
	protected HttpEntity httpUpload(HttpStack httpStack)
	{
		// Each body parameter becomes one form-data part in map order; the multipart entity is
		// wrapped so that its writes report upload progress to the pre-task callback.
		MultiEntity multiEntity = new MultiEntity();
		for (Map.Entry<String, ContentBody> entry : httpStack.getParams().getBodyParams().entrySet())
		{
			multiEntity.addPart(entry.getKey(), entry.getValue());
		}
		return new UploadEntity(multiEntity, httpStack.getPreTask());
	}


	//-----------公共方法-----------
	//入参编辑
	public void editRequest(HttpParams params, HttpHeader httpHeader) 
	{
		
	}
	//返参编辑
	public Object editResult(Object result, HttpParams httpParams, HttpHeader responseHeader, HttpHeader requestHeader) 
	{ 
		return result; 
	}
	
	//创建请求资源
	public final HttpEntity httpRequest(HttpStack httpStack)
	{
		HttpEntity httpEntity = null;
		// Any request type not listed leaves the entity null.
		switch (httpStack.getParams().getHttpType()) 
		{
		case GET:
			httpEntity = httpGet(httpStack);
			break;
		case POST:
			httpEntity = httpPost(httpStack);
			break;
		case UPLOAD:
			httpEntity = httpUpload(httpStack);
			break;
		case DOWNLOAD:
			httpEntity = httpDownload(httpStack);
			break;
		default:	
			break;
		}
		return httpEntity;
	}
	
	//请求返回编辑
	public final Object httpResult(HttpStack httpStack)
			throws IOException
	{
		Object result = null;
		// With no response entity the result is null, whatever the request type.
		if (httpStack.getEntity() != null)
		{
			switch (httpStack.getParams().getHttpType()) 
			{
			case GET:
			case POST:
			case UPLOAD:
				result = httpData(httpStack, httpStack.getEntity());
				DebugLog.log("com.belvebex.library.http.mime.entity.EntityFactory", "httpResult # result = " + result);
				break;
			case DOWNLOAD:
				result = httpFile(httpStack, httpStack.getEntity());
				break;
			default:			
				break;
			}
		}
		return result;
	}
}
