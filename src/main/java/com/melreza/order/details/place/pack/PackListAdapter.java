/*
 * Adapts an AddTipList held in the inherited data field to list rows. merge appends each new
 * page's items to the existing list, and the count and items are read straight from that list.
 * getView draws either a title-only row for isNone items or a highlighted hour count with the
 * discount text above the title. ViewHolder caches the two TextViews on each row view through its
 * tag.
 */
package com.melreza.order.details.place.pack;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belvebex.library.basic.adapter.DataAdapter;
import com.melreza.model.AddTipList;
import com.melreza.model.ClassPackItem;
import com.melreza.student.R;

/**
 * <p>Title:课时包<／p>
 */
public class PackListAdapter extends DataAdapter {

    private int highlightColor;
    private LayoutInflater inflater;

    public PackListAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        highlightColor = context.getResources().getColor(R.color.color_E);
    }

    @Override
    protected void merge(Object data) {
        addData((AddTipList) data);
    }

    protected void addData(AddTipList tipList) {
        // A null page, or a page with a null list, is ignored; otherwise its items are appended to
        // the current data's list, which must already exist.
        if (tipList != null && tipList.getList() != null) {
            ((AddTipList) data).getList().addAll(tipList.getList());
        }
    }

    @Override
    public int getCount() {
        // Reports zero rows while no data is set or its list is null, so the list can be drawn
        // before the first load.
        return data != null && ((AddTipList) data).getList() != null ? ((AddTipList) data).getList().size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return getPackItem(position);
    }

    public ClassPackItem getPackItem(int position) {
        // No bounds check is done; position must be below getCount.
        return ((AddTipList) data).getList().get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = ViewHolder.obtain(inflater, convertView);
        ClassPackItem packItem = getPackItem(position);

        if (packItem.isNone()) {
            holder.titleView.setText(packItem.getTitle());
            // contentView is hidden for the custom row and made visible again for other rows,
            // because a reused row keeps its last visibility.
            holder.contentView.setVisibility(View.GONE);
        } else {
            holder.contentView.setVisibility(View.VISIBLE);

            SpannableStringBuilder spannable = new SpannableStringBuilder();
            spannable.append(String.valueOf(packItem.getClassHour()));
            // Only the hour number is coloured, because the span covers 0 to the length right
            // after the number is appended; for example, classHour 10 colours the two characters
            // of "10" and not 小时 or the discount.
            spannable.setSpan(new ForegroundColorSpan(highlightColor), 0, spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            spannable.append("小时 ");
            spannable.append(packItem.getDiscountDesc());
            holder.titleView.setText(spannable);
            holder.contentView.setText(packItem.getTitle());
        }
        return holder.itemView;
    }

    private static class ViewHolder {

        TextView titleView;
        TextView contentView;
        View itemView;

        static ViewHolder obtain(LayoutInflater inflater, View convertView) {
            ViewHolder holder;
            if (convertView == null) {
                // Inflated with a null parent, so layout params declared on the root of
                // item_pack_list are not applied.
                convertView = inflater.inflate(R.layout.item_pack_list, null);

                holder = new ViewHolder();
                holder.titleView = (TextView) convertView.findViewById(R.id.title);
                holder.contentView = (TextView) convertView.findViewById(R.id.content);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Set on both paths so getView can return the row whether it was just inflated or
            // reused.
            holder.itemView = convertView;
            return holder;
        }
    }
}
