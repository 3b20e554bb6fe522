/*
 * Backs the course order list with one OrderListPage whose list grows as pages arrive. merge casts
 * each incoming object to OrderListPage and appends its orders to the list of the page already
 * held. getCount, getItem and getView all read that same list. getView reuses row views through
 * ViewHolder and switches dividers so only the first row has a top divider and only the last has a
 * bottom one.
 */
package com.melreza.order.course;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvebex.library.basic.adapter.DataAdapter;
import com.melreza.model.OrderItem;
import com.melreza.model.OrderListPage;
import com.melreza.student.R;

public class CourseOrderListAdapter extends DataAdapter {
    private LayoutInflater inflater;

    @Override
    protected void merge(Object data) {
        // Incoming data must be an OrderListPage, or the cast throws ClassCastException.
        appendOrders((OrderListPage) data);
    }
    
    @Override
    public Object getItem(int position) {
        return getOrderItem(position);
    }

    public CourseOrderListAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    protected void appendOrders(OrderListPage orderListBean) {
        // A null page, or a page with a null list, adds nothing.
        if (orderListBean != null && orderListBean.getList() != null) {
            ((OrderListPage) data).getList().addAll(orderListBean.getList());
        }
    }

    @Override
    public int getCount() {
        // Returns zero when nothing is held or the held page has no list, so an empty adapter
        // draws no rows.
        return data == null || ((OrderListPage) data).getList() == null ? 0 : ((OrderListPage) data)
                .getList().size();
    }
    
    public OrderItem getOrderItem(int position) {
        return (OrderItem) ((OrderListPage) data).getList().get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh = ViewHolder.from(inflater, convertView);
        
        // Example with three rows: row 0 shows the top and centre dividers, row 1 only the centre
        // one, and row 2 only the bottom one. A single row shows top and bottom and no centre
        // divider.
        if (position == 0) {
            vh.dividerTop.setVisibility(View.VISIBLE);
        } else {
            vh.dividerTop.setVisibility(View.GONE);
        }
        
        if (position + 1 == getCount()) {
            vh.dividerCenter.setVisibility(View.GONE);
            vh.dividerBottom.setVisibility(View.VISIBLE);
        } else {
            vh.dividerCenter.setVisibility(View.VISIBLE);
            vh.dividerBottom.setVisibility(View.GONE);
        }

        OrderItem bean = getOrderItem(position);
        
        vh.subject.setText(bean.getSubjectName());
        
        // Color.parseColor throws IllegalArgumentException for a string it cannot read, so the
        // status colour must be a form like #RRGGBB. It tints both hour counts.
        int statusColor = Color.parseColor(bean.getStatusColor());

        vh.totalHour.setText("共" + bean.getClassHour() + "小时");
        vh.totalHour.setTextColor(statusColor);
        
        vh.finishHour.setText("已完成" + bean.getFinishClassHour() + "小时");
        vh.finishHour.setTextColor(statusColor);

        return vh.rootView;
    }

    /**
     * Keeps a row's child views in the row's tag, so a recycled row skips the findViewById
     * lookups.
     */
    private static class ViewHolder {
        View rootView;
        ImageView dividerTop;
        TextView subject;
        TextView totalHour;
        TextView finishHour;
        ImageView dividerCenter;
        ImageView dividerBottom;

        static ViewHolder from(LayoutInflater inflater, View convertView) {
            ViewHolder vh;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_course_order_list,
                        null);

                vh = new ViewHolder();
                vh.dividerTop = (ImageView) convertView.findViewById(R.id.divider_top);
                vh.subject = (TextView) convertView.findViewById(R.id.subject);
                vh.totalHour = (TextView) convertView
                        .findViewById(R.id.total_hour);
                vh.finishHour = (TextView) convertView
                        .findViewById(R.id.finish_hour);
                vh.dividerCenter = (ImageView) convertView.findViewById(R.id.divider_center);
                vh.dividerBottom = (ImageView) convertView.findViewById(R.id.divider_bottom);
                
                convertView.setTag(vh);
            } else {
                vh = (ViewHolder) convertView.getTag();
            }

            // Set on every call, because convertView is either a freshly inflated row or a
            // recycled one.
            vh.rootView = convertView;
            return vh;
        }
    }
}
