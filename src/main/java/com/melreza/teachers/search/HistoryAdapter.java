/*
 * Feeds the search history list from a SearchHistory object: one row per stored keyword plus a
 * trailing footer row, which SearchDialog treats as "clear history". The two row kinds are
 * separate view types with their own holders, so a recycled view is reused only for its own kind.
 * getCount copes with a null history, but getKeyword and the two mutators assume setData has
 * already been called.
 */
package com.melreza.teachers.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvebex.library.basic.adapter.DataAdapter;
import com.melreza.model.SearchHistory;
import com.melreza.student.R;

public class HistoryAdapter extends DataAdapter {

    private LayoutInflater inflater;

    public HistoryAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    protected void merge(Object data) {
        setData((SearchHistory) data);
    }

    protected void setData(SearchHistory data) {
        this.data = data;
    }

    protected void addKeyword(String keyword) {
        ((SearchHistory) this.data).addItem(keyword);
        // The SearchHistory object handles ordering and repeats; the adapter only redraws.
        notifyDataSetChanged();
    }

    protected void clearHistory() {
        ((SearchHistory) this.data).clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        int count = 0;
        // A null history or list counts as empty, and then no footer is shown.
        if(data != null && ((SearchHistory) data).getList() != null) {
            count = ((SearchHistory) data).getList().size();
        }
        // 有历史记录时末尾多一项作为清除历史的 footer
        if (count != 0) {
            count++;
        }
        return count;
    }

    @Override
    public Object getItem(int arg0) {
        return getKeyword(arg0);
    }

    public String getKeyword(int index) {
        // The position just past the last keyword is the footer, which returns null, and
        // getItemViewType uses that null to choose type 1.
        if (index == ((SearchHistory) data).getList().size()) {
            return null;
        }
        return (String) ((SearchHistory) data).getList().get(index);
    }

    @Override
    public int getItemViewType(int position) {
        return getKeyword(position) == null ? 1 : 0;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public View getView(int index, View view, ViewGroup arg2) {
        if(getItemViewType(index) == 0){
            ItemHolder holder = ItemHolder.from(inflater, view);
            // The last keyword row sits at count minus 2 because the footer comes last. With 3
            // keywords the count is 4 and index 2 gets the bottom divider.
            if (index + 2 == getCount()) {
                holder.centerDivider.setVisibility(View.GONE);
                holder.bottomDivider.setVisibility(View.VISIBLE);
            } else {
                holder.centerDivider.setVisibility(View.VISIBLE);
                holder.bottomDivider.setVisibility(View.GONE);
            }
            holder.contentText.setText(getKeyword(index));
            return holder.rootView;
        }else{
            return FooterHolder.from(inflater, view).view;
        }
    }
    private static class ItemHolder {

        View rootView;
        TextView contentText;
        ImageView centerDivider;
        ImageView bottomDivider;

        static ItemHolder from(LayoutInflater inflater, View view) {
            ItemHolder holder;
            // A row is inflated only when no view is offered for reuse. Otherwise the holder
            // stored in its tag is taken.
            if(view == null){
                view = inflater.inflate(R.layout.item_history_list, null);
                holder = new ItemHolder();
                holder.contentText = (TextView) view.findViewById(R.id.content);
                holder.centerDivider = (ImageView) view.findViewById(R.id.divider_center);
                holder.bottomDivider = (ImageView) view.findViewById(R.id.divider_bottom);
                view.setTag(holder);
            }else{
                holder = (ItemHolder) view.getTag();
            }
            // Reassigned on every call so that rootView matches the view being returned.
            holder.rootView = view;
            return holder;
        }
    }

    private static class FooterHolder {

        View view;

        static FooterHolder from(LayoutInflater inflater, View view) {
            FooterHolder holder;
            if(view == null){
                // The footer has no changing content, so its holder only keeps the view.
                view = inflater.inflate(R.layout.item_history_footer, null);
                holder = new FooterHolder();
                view.setTag(holder);
            }else{
                holder = (FooterHolder) view.getTag();
            }
            holder.view = view;
            return holder;
        }
    }

}
