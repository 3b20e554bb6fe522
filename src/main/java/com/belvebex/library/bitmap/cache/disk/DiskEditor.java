/*
 * Handle for reading and writing one disk cache entry. Writes go through newOutputStream into the
 * entry's temporary file, and commit or abort passes the editor to the cache's completeEdit, which
 * either moves the temp file into place or discards the entry. EditOutputStream sets hasError when
 * a write fails, which turns a later commit into a discard. Reads open the committed file directly
 * and refresh its last-modified time, which LRU eviction uses. The ReentrantLock is separate from
 * the cache's monitor and is held only between lockEntity and unlockEntity calls.
 */
package com.belvebex.library.bitmap.cache.disk;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.locks.ReentrantLock;

public class DiskEditor {
	private DiskCache cache;
	/**
	 * 缓存实体
	 */
	final DiskEntry entry;
	/**
	 * 编辑时是否发生错误
	 */
	boolean hasError;
	/**
	 * 线程锁,保证线程安全
	 */
	private ReentrantLock lock = new ReentrantLock();

	DiskEditor(DiskCache cache, DiskEntry entry) {
		this.cache = cache;
		this.entry = entry;
	}

	/**
	 * 如果文件存在则删除文件(也可以是文件夹)
	 *
	 * @param file 文件
	 */
	public static void deleteIfExists(File file) throws IOException {
		// 如果文件存在则删除文件(也可以是文件夹)
		if (file.exists() && !file.delete()) {
			// A missing file is not an error; only a file that exists but cannot be deleted
			// throws.
			throw new IOException();
		}
	}

	/**
	 * 遇到异常中断
	 *
	 * @throws IOException
	 */
	public void abort() throws IOException {
		cache.completeEdit(DiskEditor.this, false);
	}

	/**
	 * 提交
	 *
	 * @throws IOException
	 */
	public void commit() throws IOException {
		// hasError is set by EditOutputStream when a write, flush or close failed, so data that
		// may be broken is discarded rather than committed.
		if (hasError) {
			cache.completeEdit(DiskEditor.this, false);
		} else {
			cache.completeEdit(DiskEditor.this, true);
		}
	}

	/**
	 * 判断缓存实体被锁了
	 *
	 * @return 有则被锁了
	 */
	public boolean isLocked() {
		return lock.isLocked();
	}

	/**
	 * 锁定缓存实体
	 */
	public void lockEntity() {
		lock.lock();
	}

	/**
	 * 解锁定缓存实体
	 */
	public void unlockEntity() {
		lock.unlock();
	}

	/**
	 * 返回最新的实体inputStream对象
	 *
	 * @return inputStream
	 */
	public InputStream newInputStream() throws IOException {
		InputStream fIn = null;
		File file = entry.getFile();

		// 如果文件长度为0,则删除文件
		if (file.length() == 0) {
			deleteIfExists(file);
		} else {
			// 更新最后修改时间并打开文件
			entry.lastModified = System.currentTimeMillis();
			// Updating both the entry and the file marks the entry as recently used for
			// LruDiskCache.remove(), and the time survives a restart because initDiskCache reads
			// it back from the file.
			file.setLastModified(entry.lastModified);

			fIn = new FileInputStream(file);
		}

		return fIn;
	}

	/**
	 * 返回写入临时文件的outputStream对象(编辑界面)
	 *
	 * @return outputStream
	 */
	public OutputStream newOutputStream() throws FileNotFoundException {
		// LruDiskCache synchronizes its methods on the instance, so this check cannot interleave
		// with edit or completeEdit.
		synchronized (cache) {
			// 如果是当前编辑对象则返回写入临时文件的outputStream对象
			if (entry.editor == this) {
				return new EditOutputStream(this, new FileOutputStream(entry.getTempFile()));
			} else {
				throw new IllegalStateException();
			}
		}
	}

}
