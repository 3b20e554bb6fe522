package com.belvebex.library.bitmap.cache;

/**
 * LRU内存缓存<br>
 * The platform LruCache under the library's own name; subclasses override sizeOf and
 * entryRemoved.
 */
public class LruCache<K, V> extends android.util.LruCache<K, V> {

	public LruCache(int maxSize) {
		super(maxSize);
	}
}
