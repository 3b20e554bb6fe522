/*
 * Adapts a paged ClassListPage of CouponItem entries for a list, with one row per coupon showing
 * amount, title, end date and a status colored by state. merge appends each new page's items to
 * the list held in data. getCount and getCouponItem read that same list, and hasMore compares its
 * size with the total in the page info. getView recycles rows through ViewHolder and sets the
 * dividers so the first row has a top divider and the last row has a bottom one.
 */
package com.melreza.user.wallet.coupon;

import android.content.Context;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvebex.library.basic.adapter.DataAdapter;
import com.melreza.model.ClassListPage;
import com.melreza.model.CouponItem;
import com.melreza.student.R;

public class CouponAdapter extends DataAdapter {

    private LayoutInflater inflater;
    /**
     * Both colors are resolved once in the constructor. Status 1 uses activeColor; statuses 2 and
     * 3 use inactiveColor.
     */
    private int inactiveColor;
    private int activeColor;

    public CouponAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        inactiveColor = context.getResources().getColor(R.color.color_D);
        activeColor = context.getResources().getColor(R.color.color_E);
    }

    @Override
    protected void merge(Object pageData) {
        // Any pageData that is not a ClassListPage fails this cast.
        appendList((ClassListPage) pageData);
    }

    @Override
    public Object getItem(int position) {
        return getCouponItem(position);
    }

    /**
     * 追加列表
     * 
     * @param page
     *            分页数据
     */
    protected void appendList(ClassListPage page) {
        // Items are appended only when the incoming page and the held data both have a list. If
        // data or either list is null, the page is dropped without notice.
        if (page != null && page.getList() != null && data != null && ((ClassListPage) data).getList() != null) {
            ((ClassListPage) data).getList().addAll(page.getList());
        }
    }

    @Override
    public int getCount() {
        // Returns 0 while data or its list is null, so an empty adapter draws no rows.
        return data != null && ((ClassListPage) data).getList() != null ? ((ClassListPage) data).getList().size()
                : 0;
    }

    /**
     * 获取Item
     */
    public CouponItem getCouponItem(int position) {
        // The position must be below getCount(); no range check is done here.
        return ((ClassListPage) data).getList().get(position);
    }

    @Override
    public boolean hasMore() {
        // Example: with 20 items loaded and a page-info count of 45 this returns true; at 45
        // loaded it returns false. getPageInfo() must be non-null whenever the list exists.
        return data != null && ((ClassListPage) data).getList() != null
                && ((ClassListPage) data).getList().size() < ((ClassListPage) data).getPageInfo().getCount();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = ViewHolder.obtain(inflater, convertView);
        // Example with 3 rows: row 0 shows the top and center dividers, row 1 only the center one,
        // and row 2 only the bottom one. A single row shows top and bottom but no center.
        if (position == 0) {
            holder.topDivider.setVisibility(View.VISIBLE);
        } else {
            holder.topDivider.setVisibility(View.GONE);
        }
        if ((position + 1) == getCount()) {
            holder.centerDivider.setVisibility(View.GONE);
            holder.bottomDivider.setVisibility(View.VISIBLE);
        } else {
            holder.centerDivider.setVisibility(View.VISIBLE);
            holder.bottomDivider.setVisibility(View.GONE);
        }
        CouponItem item = getCouponItem(position);

        // The amount is shown after a fixed prefix character.
        holder.moneyView.setText("\uffe5" + item.getMoney());
        holder.titleView.setText(item.getTitle());
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(item.getEndDate());
        builder.append(" ");
        // begin marks where the status text starts, so the color span covers only the status and
        // not the date. Example: a 10-character end date plus the space gives begin 11.
        int begin = builder.length();
        builder.append(item.getStatusDesc());
        // For any other status no color is set, so the amount keeps whatever color the recycled
        // row last had.
        switch (item.getStatus()) {
        case 1:
            holder.moneyView.setTextColor(activeColor);
            builder.setSpan(new ForegroundColorSpan(activeColor), begin, builder.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
            break;
        case 2:
        case 3:
            holder.moneyView.setTextColor(inactiveColor);
            builder.setSpan(new ForegroundColorSpan(inactiveColor), begin, builder.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
            break;
        }
        holder.statusView.setText(builder);

        return holder.rootView;
    }

    /**
     * Caches the row's child views on the row's tag, so recycled rows skip repeated findViewById
     * calls.
     */
    private static class ViewHolder {

        ImageView topDivider;
        TextView moneyView;
        TextView titleView;
        TextView statusView;
        ImageView centerDivider;
        ImageView bottomDivider;
        View rootView;

        static ViewHolder obtain(LayoutInflater inflater, View convertView) {
            ViewHolder viewHolder = null;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_coupon_list, null);
                viewHolder = new ViewHolder();
                viewHolder.topDivider = (ImageView) convertView.findViewById(R.id.divider_top);
                viewHolder.moneyView = (TextView) convertView.findViewById(R.id.money);
                viewHolder.titleView = (TextView) convertView.findViewById(R.id.title);
                viewHolder.statusView = (TextView) convertView.findViewById(R.id.status);
                viewHolder.centerDivider = (ImageView) convertView.findViewById(R.id.divider_center);
                viewHolder.bottomDivider = (ImageView) convertView.findViewById(R.id.divider_bottom);
                convertView.setTag(viewHolder);
            } else {
                // A recycled view is expected to carry the ViewHolder stored by the branch above.
                viewHolder = (ViewHolder) convertView.getTag();
            }
            // rootView is set on every call because the holder may come from a new view or from a
            // recycled one.
            viewHolder.rootView = convertView;
            return viewHolder;
        }
    }
}
