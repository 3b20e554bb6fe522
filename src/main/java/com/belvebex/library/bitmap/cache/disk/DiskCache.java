package com.belvebex.library.bitmap.cache.disk;

import java.io.File;
import java.io.IOException;

/**
 * Contract for a disk cache. edit() hands out the DiskEditor for a key, and completeEdit() either
 * publishes that editor's work or discards it. remove() with no key evicts one entry.
 */
public interface DiskCache {

	/**
	 * 初始化缓存
	 *
	 * @throws IOException
	 */
	void initDiskCache() throws IOException;

	/**
	 * 获取cacheFile存放路径
	 *
	 * @return 存放的路径
	 */
	File getDiskPath();

	/**
	 * 访问,获取或创建Editor对象
	 *
	 * @param key 键
	 */
	DiskEditor edit(String key);

	/**
	 * Editor对象完成
	 *
	 * @param editor 缓存编辑对象
	 * @param commit 是否提交
	 * @throws IOException
	 */
	void completeEdit(DiskEditor editor, boolean commit) throws IOException;

	/**
	 * 根据键删除磁盘上缓存
	 *
	 * @param key 键
	 * @throws IOException
	 */
	void remove(String key) throws IOException;

	/**
	 * 根据算法删除缓存上缓存
	 *
	 * @throws IOException
	 */
	long remove() throws IOException;

	/**
	 * 获取当前缓存大小
	 *
	 * @return 缓存大小(byte)
	 */
	public long size();

	/**
	 * 清空缓存
	 *
	 * @throws IOException
	 */
	public void clear() throws IOException;

	/**
	 * 获取文件大小
	 *
	 * @param path 文件
	 * @return 文件大小(byte)
	 */
	public long getSize(File path);

}
