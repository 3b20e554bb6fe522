package com.belvebex.library.bitmap.fetcher;

import java.io.FilterInputStream;
import java.io.InputStream;

/**
 * 带内容长度的输入流
 */
public class ContentInputStream extends FilterInputStream {
	// Total byte count as reported by the source; -1 when the server sends no length.
	private final long length;

	public ContentInputStream(InputStream in, long length) {
		super(in);
		this.length = length;
	}

	/**
	 * 内容长度(byte)
	 */
	public long length() {
		return length;
	}
}
