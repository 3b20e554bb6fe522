/*
 * Contract for a string-keyed drawable cache. valueSize and valueRemove are the hooks an
 * implementation uses to weigh stored values and to release them when they leave.
 */
package com.belvebex.library.bitmap.cache.memory;

import android.graphics.drawable.Drawable;

public interface MemoryCache {

    void put(String key, RecycleDrawable value);

    Drawable get(String key);

    /**
     * 移除缓存
     * @param key 键
     */
    void remove(String key);

    int size();

    int valueSize(RecycleDrawable value);

    void valueRemove(RecycleDrawable oldValue);

    void clear();


}
