/*
 * Adapts the untyped LruCache to RecycleDrawable values by casting keys and values. Sizing and
 * removal callbacks are forwarded to the owning LruMemoryCache, so an entry is weighed by its
 * bitmap byte count and the old value's drawable references are released when it leaves.
 */
package com.belvebex.library.bitmap.cache.memory;

import com.belvebex.library.bitmap.cache.LruCache;

class DrawableLruCache extends LruCache {
	final LruMemoryCache owner;

	DrawableLruCache(LruMemoryCache owner, int diskLimit) {
		super(diskLimit);
		this.owner = owner;
	}

	protected int sizeOfDrawable(String key, RecycleDrawable value) {
		return owner.valueSize(value);
	}

	protected void onDrawableRemoved(boolean evicted, String key, RecycleDrawable oldValue, RecycleDrawable newValue) {
		owner.valueRemove(oldValue);
	}

	@Override
	protected void entryRemoved(boolean evicted, Object key, Object oldValue, Object newValue) {
		onDrawableRemoved(evicted, (String) key, (RecycleDrawable) oldValue, (RecycleDrawable) newValue);
	}

	@Override
	protected int sizeOf(Object key, Object value) {
		return sizeOfDrawable((String) key, (RecycleDrawable) value);
	}
}
