/*
 * String-keyed drawable cache in memory, bounded by the total bitmap byte size. It wraps a
 * DrawableLruCache, which calls back into valueSize to weigh each value and into valueRemove to
 * release it.
 */
package com.belvebex.library.bitmap.cache.memory;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.belvebex.library.bitmap.cache.LruCache;

public class LruMemoryCache implements MemoryCache {
	private final LruCache cache;

	public LruMemoryCache(int diskLimit) {
		this.cache = new DrawableLruCache(this, diskLimit);
	}

	/**
	 * 添加内存cache实体
	 *
	 * @param key 键
	 * @param value 值
	 */
	public synchronized void put(String key, RecycleDrawable value) {
		cache.put(key, value);
	}

	/**
	 * 获取内存cache实体
	 *
	 * @param key 键
	 */
	public synchronized Drawable get(String key) {
		RecycleDrawable recycleDrawable = (RecycleDrawable) cache.get(key);
		if (recycleDrawable == null) {
			return null;
		}

		// 被回收了
		BitmapDrawable drawable = recycleDrawable.getDrawable();
		// When only a soft reference was held and the garbage collector has cleared it, the stale
		// entry is removed and null is returned as a miss.
		if (drawable == null) {
			cache.remove(key);
		}
		return drawable;
	}

	public synchronized void remove(String key) {
		cache.remove(key);
	}

	public int size() {
		return cache.size();
	}

	public int valueSize(RecycleDrawable drawable) {
		return drawable.size();
	}

	public void valueRemove(RecycleDrawable drawable) {
		drawable.remove();
	}

	public synchronized void clear() {
		cache.evictAll();
	}
}
