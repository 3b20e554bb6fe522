package com.belvebex.library.basic.adapter;

import android.widget.BaseAdapter;

/**
 * 基础数据适配器类
 *
 * @param <T> 数据类型
 */
public abstract class DataAdapter<T> extends BaseAdapter
{
    /** 缓存模式 */
    private int cacheMode;

    /** 适配器数据 */
    protected T data;

    /** 数据模式 */
    private int mode = 1;

    public DataAdapter()
    {
        // Both modes start equal, so setData replaces rather than merges until setCacheMode sets a
        // different value.
        this.cacheMode = mode;
    }

    /**
     * 创建基础数据适配器实例
     *
     * @param mode 适配器缓存模式
     */
    public DataAdapter(int mode)
    {
        setMode(mode);
    }

    /**
     * 获取适配器缓存模式
     *
     * @return 适配器缓存模式
     */
    public final int getMode()
    {
        return mode;
    }

    /**
     * 设置适配器缓存模式
     *
     * @param mode 适配器缓存模式
     */
    public final void setMode(int mode)
    {
        this.mode = mode;
        this.cacheMode = mode;
    }

    /**
     * 获取适配器缓存模式
     *
     * @return 适配器缓存模式
     */
    public final int getCacheMode()
    {
        return cacheMode;
    }

    /**
     * 设置适配器缓存模式
     *
     * @param mode 适配器缓存模式
     */
    public final void setCacheMode(int mode)
    {
        this.cacheMode = mode;
    }

    /**
     * 合并数据
     *
     * @param data 新增数据
     */
    protected abstract void merge(T data);

    /**
     * 获取适配器数据
     *
     * @return 适配器数据
     */
    public T getData()
    {
        return data;
    }

    /**
     * 设置适配器数据
     *
     * @param data 适配器数据
     */
    public void setData(T data)
    {
        // Replaces data when nothing is held yet or the two modes match. Otherwise non-null data
        // is passed to merge and null is ignored. Listeners are notified in every case.
        if(this.data == null || cacheMode == mode)
        {
            this.data = data;
        }
        else if(data != null)
        {
            merge(data);
        }
        notifyDataSetChanged();
    }

    /**
     * 清除适配器数据
     */
    public void clearData()
    {
        // When the modes differ, the held data is kept.
        if(cacheMode == mode)
        {
            this.data = null;
        }
        notifyDataSetChanged();
    }

    /**
     * 是否有数据
     *
     * @return 是否有数据
     */
    public boolean hasMore()
    {
        // Always false here; subclasses may override it.
        return false;
    }

    @Override
    public long getItemId(int position)
    {
        return 0;
    }
}
