/*
 * Adapts one HotKeyListBean to list rows. The bean is stored whole as the adapter's data, the
 * count and items come from its keyword list, and each row is a recycled text view whose tap runs
 * a search through a HotKeyClickListener.
 */
package com.melreza.search.hotkey;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belvebex.library.basic.adapter.DataAdapter;
import com.melreza.model.HotKeyListBean;
import com.melreza.search.SearchActivity;
import com.melreza.student.R;

public class HotKeyListAdapter extends DataAdapter {

    private LayoutInflater inflater;

    /**
     * Package-visible so HotKeyClickListener can reach the activity for isFinishing and search.
     */
    SearchActivity activity;

    public HotKeyListAdapter(SearchActivity activity) {
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
    }

    @Override
    protected void merge(Object entity) {
        setKeywords((HotKeyListBean) entity);
    }

    @Override
    public Object getItem(int position) {
        return getKeyword(position);
    }

    protected void setKeywords(HotKeyListBean result) {
        this.data = result;
    }

    @Override
    public int getCount() {
        // Returns zero when no bean is set or its list is null, so getView is not asked for rows
        // before data arrives.
        return data == null || ((HotKeyListBean) data).getList() == null ? 0 : ((HotKeyListBean) data).getList().size();
    }

    public String getKeyword(int position) {
        return ((HotKeyListBean) data).getList().get(position);
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        HotKeyViewHolder holder = HotKeyViewHolder.obtain(inflater, view);
        holder.contentView.setText(getKeyword(position));
        // A new listener is attached on every bind, because a recycled row would otherwise keep
        // the position it was first bound to.
        holder.contentView.setOnClickListener(new HotKeyClickListener(this, position));
        return holder.rootView;
    }

    private static class HotKeyViewHolder {

        TextView contentView;

        View rootView;

        static HotKeyViewHolder obtain(LayoutInflater inflater, View view) {
            HotKeyViewHolder holder = null;
            if (view == null) {
                view = inflater.inflate(R.layout.item_hotkey_list, null);
                holder = new HotKeyViewHolder();
                holder.contentView = (TextView) view.findViewById(R.id.content);
                view.setTag(holder);
            } else {
                holder = (HotKeyViewHolder) view.getTag();
            }
            holder.rootView = view;
            return holder;
        }
    }
}
