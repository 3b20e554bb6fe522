/*
 * Size-bounded disk cache that keeps one file per key in a single directory. When the tracked byte
 * total exceeds maxSize, it evicts the entry with the oldest last-modified time. initDiskCache
 * rebuilds entries from files already on disk, and edit creates an entry together with its editor.
 * completeEdit either renames the editor's temp file into place or drops the entry, then evicts
 * until the total fits. currentSize is adjusted by completeEdit, remove(key) and clear, and by the
 * eviction loop, which subtracts the bytes each remove() reports.
 */
package com.belvebex.library.bitmap.cache.disk;

import com.belvebex.library.bitmap.BitmapLog;

import java.io.File;
import java.io.IOException;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

/**
 * 默认LRU的磁盘缓存
 */
public class LruDiskCache implements DiskCache {
	/**
	 * 磁盘缓存路径
	 */
	private final File cacheDir;
	/**
	 * 同步Map用于缓存实体
	 */
	private final Map entries = Collections.synchronizedMap(new LinkedHashMap<String, DiskEntry>());
	/**
	 * 最大缓存大小(byte)
	 */
	private final long maxSize;
	/**
	 * 当前缓存大小(里面的简单的加减法运行在多线程,可能会出现不同步的情况,因此采用线程安全的形式)
	 */
	private final AtomicLong currentSize;

	// 构造函数
	public LruDiskCache(File diskPath, long diskLimit) {
		if (diskPath == null) {
			// A null directory fails here with an Error subclass rather than an exception.
			throw new IllegalAccessError("diskPath must be not null");
		}
		// 创建缓存文件夹
		if (!diskPath.exists()) {
			diskPath.mkdirs();
		}

		// 初始化变量
		this.cacheDir = diskPath;
		this.maxSize = diskLimit;
		this.currentSize = new AtomicLong();
	}

	/**
	 * 根据磁盘上已有文件初始化缓存
	 */
	public synchronized void initDiskCache() throws IOException {
		// listFiles returns null when the directory cannot be listed, and in that case currentSize
		// is left unchanged.
		File[] files = cacheDir.listFiles();
		DiskEditor editor;
		long cacheSize = 0;
		String key;

		if (files != null) {
			for (File file : files) {
				// 获取文件大小
				long valueSize = getSize(file);
				cacheSize = cacheSize + valueSize;

				// 根据文件名创建cache实体
				key = file.getName();
				// Every file in the directory, including leftover .tmp files, becomes an entry
				// keyed by its own name. The file's timestamp then replaces the time set by edit,
				// so older files are evicted first.
				editor = edit(key);
				entries.put(key, editor.entry);

				// 记录已有文件的大小和修改时间
				editor.entry.length = valueSize;
				editor.entry.lastModified = file.lastModified();
			}
			currentSize.set(cacheSize);
		}

		BitmapLog.info(LruDiskCache.class.getName(), "initDiskCache # 文件缓存初始化完成");
	}

	public synchronized void completeEdit(DiskEditor editor, boolean success) throws IOException {
		DiskEntry entry = editor.entry;
		// Only the editor currently attached to the entry may finish it.
		if (entry.editor != editor) {
			throw new IllegalStateException("editor冲突");
		}

		File temp = entry.getTempFile();

		// 判断文件是否被删除
		if (success && temp.length() == 0) {
			editor.abort();
			return;
		}

		// 写入缓存
		if (success) {
			// 获取记录文件大小
			long oldLength = entry.length;
			// Example: a 1000-byte entry rewritten with a 1500-byte temp file adds 500 to
			// currentSize.
			long newLength = entry.length = temp.length();

			// 更新最后修改时间
			entry.lastModified = System.currentTimeMillis();
			temp.setLastModified(entry.lastModified);

			// 把临时文件重命名
			entry.getTempFile().renameTo(entry.getFile());
			// 更新当前大小
			currentSize.addAndGet(newLength - oldLength);
		} else {
			// 删除缓存实体
			entries.remove(entry.key);
			DiskEditor.deleteIfExists(temp);
			DiskEditor.deleteIfExists(entry.getFile());
			// entry.length still holds the last committed size, because it is only updated on
			// success.
			currentSize.addAndGet(-entry.length);
		}

		// 如果缓存大于maxSize,则整理缓存
		long remove;
		// Example: with maxSize 1000 and currentSize 1200, evicting a 150-byte entry leaves 1050
		// and the loop continues. Evicting a 100-byte entry then leaves 950 and the loop ends. A
		// return of -1 means no entries remain and also ends the loop.
		for (long size = currentSize.get(); size > maxSize; size = currentSize.addAndGet(-remove)) {
			remove = remove();
			if (remove == -1) {
				break;
			}
		}
	}

	public File getDiskPath() {
		return cacheDir;
	}

	public synchronized DiskEditor edit(String key) {
		// An existing entry's editor is returned as it is, so all callers for one key share the
		// same DiskEditor.
		DiskEntry entry = (DiskEntry) entries.get(key);
		if (entry == null) {
			// 创建缓存实体
			entry = new DiskEntry(this, key);
			// 创建编辑
			entry.editor = new DiskEditor(this, entry);

			// 更新最后修改时间
			entry.lastModified = System.currentTimeMillis();

			// 保存在entries集合里
			entries.put(key, entry);
		}
		return entry.editor;
	}

	public long remove() throws IOException {
		// -1 tells the eviction loop in completeEdit that nothing is left to evict.
		if (entries.isEmpty()) {
			return -1;
		}

		// 查询最老的文件
		DiskEntry old = null;
		// Iterating a synchronizedMap view requires holding the map's lock. Only a strictly
		// smaller time replaces the candidate, so on a tie the earliest-inserted entry is chosen.
		synchronized (entries) {
			long min = 0;
			long tempLong;
			for (Iterator iterator = entries.values().iterator(); iterator.hasNext(); ) {
				DiskEntry temp = (DiskEntry) iterator.next();

				if (old == null) {
					min = temp.lastModified;
					old = temp;
					continue;
				}

				tempLong = temp.lastModified;
				if (tempLong < min) {
					min = tempLong;
					old = temp;
				}
			}
		}

		// 删除最老文件
		if (old != null) {
			DiskEditor.deleteIfExists(old.getFile());
			entries.remove(old.key);

			// This method does not change currentSize; the caller subtracts the returned length.
			return old.length;
		}
		// Reached only if the map became empty between the isEmpty check and the scan.
		return 0;
	}

	public long getSize(File file) {
		return file.length();
	}

	public synchronized void clear() throws IOException {
		// 清除缓存实体
		entries.clear();
		currentSize.set(0);

		// 清除缓存文件
		File[] files = cacheDir.listFiles();
		if (files != null) {
			for (File file : files) {
				DiskEditor.deleteIfExists(file);
			}
		}
	}

	public synchronized void remove(String key) throws IOException {
		DiskEntry entity = (DiskEntry) entries.get(key);
		if (entity != null) {
			// 删除缓存
			entries.remove(key);
			DiskEditor.deleteIfExists(entity.getFile());
			// Both the committed file and any temp file still being written are deleted, and the
			// size drops by the last committed length.
			DiskEditor.deleteIfExists(entity.getTempFile());

			// 更新内存大小
			currentSize.addAndGet(-entity.length);
		}
	}

	public long size() {
		// Read without locking; the AtomicLong returns the latest stored value.
		return currentSize.get();
	}
}
