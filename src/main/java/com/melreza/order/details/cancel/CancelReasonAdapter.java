/*
 * Supplies the cancel reasons of one CancelableOrderDetail to a list and tracks a single selected
 * position. The detail is kept in the inherited data field and cast back on each count and item
 * lookup, so the list is read live from it. Rows are built through ReasonViewHolder, which looks
 * up a row's children once and reuses them through the view tag. getView then sets the dividers by
 * position, the selection mark and the title.
 */
package com.melreza.order.details.cancel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvebex.library.basic.adapter.DataAdapter;
import com.melreza.model.CancelReason;
import com.melreza.model.CancelableOrderDetail;
import com.melreza.student.R;

/**
 * 数据源:取消原因列表
 */
public class CancelReasonAdapter extends DataAdapter {
    /**
     * 布局加载器
     */
    private LayoutInflater inflater;
    /**
     * 当前选中项
     */
    private int selectedPosition = 0;

    /**
     * Stores the detail in the inherited data field; getCount, getReason and getSelectedReason
     * cast it back to CancelableOrderDetail.
     */
    public CancelReasonAdapter(Context context, CancelableOrderDetail orderDetail) {
        inflater = LayoutInflater.from(context);
        data = orderDetail;
    }

    /**
     * 设置当前选中项
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // Redrawing the rows moves the selection mark to the new position.
        notifyDataSetChanged();
    }

    /**
     * 获取当前选中的取消原因
     */
    public CancelReason getSelectedReason() {
        // Guards positions past the end; for example, an empty list with the default position 0
        // gives null instead of an exception.
        if (selectedPosition >= getCount()) {
            return null;
        }
        return getReason(selectedPosition);
    }

    @Override
    protected void merge(Object o) {
        // Casts the merged object and hands it to bindData, which is empty here and can be
        // overridden by a subclass.
        CancelableOrderDetail orderDetail = (CancelableOrderDetail) o;

        bindData(orderDetail);
    }

    protected void bindData(CancelableOrderDetail orderDetail) {

    }

    @Override
    public int getCount() {
        return ((CancelableOrderDetail) data).getCancelReasonList().size();
    }

    @Override
    public Object getItem(int position) {
        return getReason(position);
    }

    /**
     * 获取列表项
     */
    public CancelReason getReason(int position) {
        return ((CancelableOrderDetail) data).getCancelReasonList().get(position);
    }

    /**
     * Divider rules for three rows: row 0 shows top and center, row 1 shows center only, and row 2
     * shows bottom only; a single row shows top and bottom. Only the row at selectedPosition gets
     * a selected icon, and every other row is reset explicitly so a recycled view keeps no stale
     * mark.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ReasonViewHolder viewHolder = ReasonViewHolder.obtain(inflater, convertView);

        //分隔线显示设置
        if (position == 0) {
            viewHolder.dividerTop.setVisibility(View.VISIBLE);
        } else {
            viewHolder.dividerTop.setVisibility(View.GONE);
        }
        if ((position + 1) == getCount()) {
            viewHolder.dividerCenter.setVisibility(View.GONE);
            viewHolder.dividerBottom.setVisibility(View.VISIBLE);
        } else {
            viewHolder.dividerCenter.setVisibility(View.VISIBLE);
            viewHolder.dividerBottom.setVisibility(View.GONE);
        }
        //选定项
        if (selectedPosition == position) {
            viewHolder.selectIcon.setSelected(true);
        } else {
            viewHolder.selectIcon.setSelected(false);
        }

        CancelReason cancelReason = getReason(position);
        viewHolder.titleView.setText(cancelReason.getTitle());

        return viewHolder.rootView;
    }

    /**
     * 封装视图
     */
    private static class ReasonViewHolder {
        View rootView;
        ImageView dividerTop;
        TextView titleView;
        ImageView selectIcon;
        ImageView dividerCenter;
        ImageView dividerBottom;

        /**
         * A new row view is inflated and its children are looked up once, then the holder is kept
         * in the view tag so a recycled view skips findViewById.
         */
        static ReasonViewHolder obtain(LayoutInflater inflater, View view) {
            ReasonViewHolder viewHolder;
            if (view == null) {
                view = inflater.inflate(R.layout.item_cancel_reason_list, null);

                viewHolder = new ReasonViewHolder();
                viewHolder.dividerTop = (ImageView) view.findViewById(R.id.divider_top);
                viewHolder.titleView = (TextView) view.findViewById(R.id.title);
                viewHolder.selectIcon = (ImageView) view.findViewById(R.id.select);
                viewHolder.dividerCenter = (ImageView) view.findViewById(R.id.divider_center);
                viewHolder.dividerBottom = (ImageView) view.findViewById(R.id.divider_bottom);

                view.setTag(viewHolder);
            } else {
                viewHolder = (ReasonViewHolder) view.getTag();
            }
            //设置根视图
            viewHolder.rootView = view;

            return viewHolder;
        }
    }
}
