/*
 * Stores one key's recorded size, last-use time and editor. The file paths are rebuilt on each
 * call from the cache directory, using the key as the file name, with a ".tmp" suffix for data
 * still being written.
 */
package com.belvebex.library.bitmap.cache.disk;

import java.io.File;

public final class DiskEntry {
	private DiskCache cache;
	/**
	 * 缓存的文件名
	 */
	final String key;
	/**
	 * 文件大小
	 */
	long length;
	/**
	 * 最后修改时间
	 */
	long lastModified;
	/**
	 * 编辑对象
	 */
	DiskEditor editor;

	DiskEntry(DiskCache cache, String key) {
		this.cache = cache;
		this.key = key;
	}

	/**
	 * 获取缓存文件
	 *
	 * @return 缓存的文件
	 */
	public File getFile() {
		return new File(cache.getDiskPath(), key);
	}

	/**
	 * 获取缓存文件的临时文件(用于提供安全缓存使用)
	 *
	 * @return 缓存的文件
	 */
	public File getTempFile() {
		return new File(cache.getDiskPath(), key + ".tmp");
	}
}
