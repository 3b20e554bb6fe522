/*
 * Feeds a list view from a SearchHistory, reading its list on every call so the rows follow the
 * current history.
 */
package com.melreza.search.history;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melreza.model.SearchHistory;
import com.melreza.student.R;

/**
 * 搜索历史：每行一个关键字，最新的在前
 */
public class HistoryListAdapter extends BaseAdapter {

    private final LayoutInflater inflater;

    private final SearchHistory history;

    public HistoryListAdapter(Context context, SearchHistory history) {
        this.inflater = LayoutInflater.from(context);
        this.history = history;
    }

    @Override
    public int getCount() {
        // The size is read live from the history, so a notifyDataSetChanged call after the history
        // changes is enough to refresh the rows.
        return history.getList().size();
    }

    @Override
    public String getItem(int position) {
        return history.getList().get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an entry's id changes whenever entries move.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A row is inflated only when no recycled view is passed in; otherwise the old view is
            // refilled.
            convertView = inflater.inflate(R.layout.item_history_list, null);
        }
        ((TextView) convertView.findViewById(R.id.content)).setText(getItem(position));
        // 行间是缩进的分割线，最后一行是通栏的
        boolean last = position == getCount() - 1;
        // With three entries, rows 0 and 1 show the inset divider and row 2 shows the full-width
        // one instead.
        convertView.findViewById(R.id.divider_center).setVisibility(last ? View.GONE : View.VISIBLE);
        convertView.findViewById(R.id.divider_bottom).setVisibility(last ? View.VISIBLE : View.GONE);
        return convertView;
    }
}
