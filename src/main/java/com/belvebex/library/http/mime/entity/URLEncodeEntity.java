/*
 * Sends a parameter map as a URL-encoded form body. It is encoded and labelled with the given
 * charset, or with ISO-8859-1 when none is given, and this replaces the text/plain type that
 * StringEntity sets.
 */
package com.belvebex.library.http.mime.entity;

import com.belvebex.library.http.mime.content.ContentBody;
import com.belvebex.library.http.utils.URLEncodeUtils;

import java.util.Map;

/**
 * URL编码参数
 */

//普通URL编码参数 
public class URLEncodeEntity extends StringEntity
{
	//-----------构造函数-----------
	public URLEncodeEntity(Map<String, ContentBody> urlParams, String encode)
	{
		super(URLEncodeUtils.encode(urlParams, encode != null ? encode : "ISO-8859-1"), encode);
		setContentType("application/x-www-form-urlencoded; charset=" + (encode != null ? encode : "ISO-8859-1"));
	}
}
