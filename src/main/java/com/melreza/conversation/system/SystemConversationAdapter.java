/*
 * Holds the system messages of one conversation as a single CategoryListResult in the inherited
 * data field and renders each item as a row. Older pages go in front of the current list through
 * prependPage, and merge uses the same path, while appendItem adds a pushed item at the end. Count
 * and item lookups read the result's list. Rows hide their bottom part for plain messages without
 * a url.
 */
package com.melreza.conversation.system;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belvebex.library.basic.adapter.DataAdapter;
import com.melreza.model.CategoryItem;
import com.melreza.model.CategoryListResult;
import com.melreza.student.R;

/**
 * 系统消息
 */
public class SystemConversationAdapter extends DataAdapter {
    private LayoutInflater inflater;

    public SystemConversationAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    public void clear() {
        // Dropping the whole result makes getCount 0 and lets the next prependPage adopt the new
        // result as data.
        data = null;
        notifyDataSetChanged();
    }

    @Override
    protected void merge(Object d) {
        CategoryListResult result = (CategoryListResult) d;
        prependPage(result);
    }

    protected void prependPage(CategoryListResult result) {
        if (data == null) {
            // The first page becomes the backing result itself, so later pages are inserted into
            // its list; after that a null result or null list is ignored.
            data = result;
        } else if (result != null && result.getList() != null) {
            ((CategoryListResult) data).getList().addAll(0, result.getList());
        }
    }

    public void appendItem(CategoryItem item){
        // Adds only when items already exist, and skips an item whose id matches the first item.
        if (getCount() != 0) {
            CategoryItem myItem = getSystemItem(0);
            if (!item.getId().equals(myItem.getId())) {
                ((CategoryListResult) data).getList().add(item);
                notifyDataSetChanged();
            }
        }
    }

    @Override
    public int getCount() {
        // Null data or a null list both count as empty.
        return data == null ? 0 : (((CategoryListResult) data).getList() == null ? 0 : ((CategoryListResult) data).getList().size());
    }

    @Override
    public Object getItem(int position) {
        return getSystemItem(position);
    }

    public CategoryItem getSystemItem(int position) {
        // Expects data to be set and position to be below getCount.
        return ((CategoryListResult) data).getList().get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = ViewHolder.create(inflater, convertView);
        CategoryItem item = getSystemItem(position);
        holder.timeText.setText(item.getTimeDesc());
        holder.titleText.setText(item.getTitle());
        holder.contentText.setText(Html.fromHtml(item.getContent()));
        // A message with no url has nowhere to open on tap, so its divider and bottom row are
        // hidden; every other row shows them again because row views are recycled.
        if (item.getContentType().equals("message") && TextUtils.isEmpty(item.getUrl())) {
            holder.dividerView.setVisibility(View.GONE);
            holder.bottomView.setVisibility(View.GONE);
        } else {
            holder.dividerView.setVisibility(View.VISIBLE);
            holder.bottomView.setVisibility(View.VISIBLE);
        }
        return holder.rootView;
    }

    private static class ViewHolder {
        View rootView;              // 根视图
        TextView timeText;          // 时间
        TextView titleText;         // 标题
        TextView contentText;       // 内容
        View dividerView;
        View bottomView;

        static ViewHolder create(LayoutInflater inflater, View convertView) {
            // Inflates and caches the child views only for a new row; a recycled view already
            // carries its holder in the tag.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_system_conversation_list, null);
                ViewHolder holder = new ViewHolder();
                holder.timeText = (TextView) convertView.findViewById(R.id.time);
                holder.titleText = (TextView) convertView.findViewById(R.id.title);
                holder.contentText = (TextView) convertView.findViewById(R.id.content);
                holder.dividerView = convertView.findViewById(R.id.divider);
                holder.bottomView = convertView.findViewById(R.id.view);
                convertView.setTag(holder);
            }
            ViewHolder holder = (ViewHolder) convertView.getTag();
            // Reassigned on each call so it points at the view being returned.
            holder.rootView = convertView;
            return holder;
        }

    }

}
