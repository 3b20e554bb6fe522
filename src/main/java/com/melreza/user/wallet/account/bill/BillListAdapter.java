/*
 * Adapter behind the bill list. It keeps one PagedListResult in the inherited data field, and
 * merge appends each later page's items to that result's list. Each BillItem is drawn as a row
 * with a title, date and colored amount. hasMore compares the number of items held with the total
 * count in the page info. Rows reuse their views through a ViewHolder stored as the view's tag.
 */
package com.melreza.user.wallet.account.bill;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvebex.library.basic.adapter.DataAdapter;
import com.melreza.model.BillItem;
import com.melreza.model.PagedListResult;
import com.melreza.student.R;

public class BillListAdapter extends DataAdapter {
    private LayoutInflater inflater;

    @Override
    protected void merge(Object result) {
        // Every incoming result is treated as a PagedListResult.
        appendData((PagedListResult) result);
    }

    @Override
    public Object getItem(int position) {
        return getBill(position);
    }

    public BillListAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    protected void appendData(PagedListResult result) {
        // A null result, or one without a list, is ignored. Otherwise data must already hold a
        // PagedListResult with a non-null list, because this method never creates one.
        if (result != null && result.getList() != null) {
            ((PagedListResult) data).getList().addAll(result.getList());
        }
    }

    @Override
    public int getCount() {
        // Returns zero when nothing is held yet or when the held result has no list.
        if (data == null || ((PagedListResult) data).getList() == null) {
            return 0;
        } else {
            return ((PagedListResult) data).getList().size();
        }
    }

    /**
     * position must be below getCount().
     */
    public BillItem getBill(int position) {
        return (BillItem) ((PagedListResult) data).getList().get(position);
    }

    @Override
    public boolean hasMore() {
        // For example, 20 items held against a count of 45 returns true, and 45 of 45 returns
        // false.
        return data != null && ((PagedListResult) data).getList().size() < ((PagedListResult) data).getPageInfo().getCount();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = ViewHolder.obtain(inflater, convertView);

        // Each divider is set in both directions because convertView may carry settings from
        // another position.
        if (position == 0) {
            holder.dividerTop.setVisibility(View.VISIBLE);
        } else {
            holder.dividerTop.setVisibility(View.GONE);
        }
        // The last row (for example position 4 of 5) hides the middle divider and shows the bottom
        // one; every other row does the reverse.
        if (position + 1 == getCount()) {
            holder.dividerCenter.setVisibility(View.GONE);
            holder.dividerBottom.setVisibility(View.VISIBLE);
        } else {
            holder.dividerCenter.setVisibility(View.VISIBLE);
            holder.dividerBottom.setVisibility(View.GONE);
        }

        BillItem bill = getBill(position);
        // 标题
        StringBuilder builder = new StringBuilder();
        builder.append(bill.getFromDesc());
        // For example, a source description A with content B gives "A:B"; with empty content the
        // title is just "A".
        if (!TextUtils.isEmpty(bill.getContent())) {
            builder.append(":").append(bill.getContent());
        }
        holder.titleText.setText(builder);
        holder.dateText.setText(bill.getDate());
        holder.moneyText.setText(bill.getMoney());
        // getMoneyColor must return a string Color.parseColor accepts, such as "#RRGGBB"; any
        // other value throws IllegalArgumentException.
        holder.moneyText.setTextColor(Color.parseColor(bill.getMoneyColor()));

        return holder.itemView;
    }

    private static class ViewHolder {
        View itemView;
        ImageView dividerTop;
        TextView titleText;
        TextView dateText;
        TextView moneyText;
        ImageView dividerCenter;
        ImageView dividerBottom;

        /**
         * A new row inflates item_bill_list and stores its holder as the tag; a reused row gets
         * the holder back from its tag.
         */
        static ViewHolder obtain(LayoutInflater inflater, View convertView) {
            ViewHolder holder = null;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_bill_list, null);

                holder = new ViewHolder();
                holder.dividerTop = (ImageView) convertView.findViewById(R.id.divider_top);
                holder.titleText = (TextView) convertView.findViewById(R.id.title);
                holder.dateText = (TextView) convertView.findViewById(R.id.date);
                holder.moneyText = (TextView) convertView.findViewById(R.id.money);
                holder.dividerCenter = (ImageView) convertView.findViewById(R.id.divider_center);
                holder.dividerBottom = (ImageView) convertView.findViewById(R.id.divider_bottom);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // itemView is set in both branches, so getView always returns the view that belongs to
            // this holder.
            holder.itemView = convertView;
            return holder;
        }
    }
}
