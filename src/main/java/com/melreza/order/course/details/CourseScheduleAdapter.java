/*
 * Backs a course order's lesson list with a single CancelableOrderDetail. merge casts incoming
 * data to CancelableOrderDetail and passes it to addCourses. getCount, getItem and getView read
 * the course list of the held detail and cast each entry to ScheduleItemBean. Rows reuse their
 * views through ViewHolder and use the same divider rule as the order list.
 */
package com.melreza.order.course.details;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvebex.library.basic.adapter.DataAdapter;
import com.melreza.model.CancelableOrderDetail;
import com.melreza.model.ScheduleItemBean;
import com.melreza.student.R;

public class CourseScheduleAdapter extends DataAdapter {
    private LayoutInflater inflater;

    @Override
    protected void merge(Object data) {
        // Incoming data must be a CancelableOrderDetail, or the cast throws ClassCastException.
        addCourses((CancelableOrderDetail) data);
    }
    
    @Override
    public Object getItem(int position) {
        return getScheduleItem(position);
    }

    public CourseScheduleAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    protected void addCourses(CancelableOrderDetail orderDetailBean) {
        
    }

    @Override
    public int getCount() {
        // Returns zero when no detail is held or its course list is null.
        return data == null
                || ((CancelableOrderDetail) data).getCourseList() == null ? 0
                : ((CancelableOrderDetail) data).getCourseList().size();
    }

    public ScheduleItemBean getScheduleItem(int position) {
        // position must be below getCount, and each entry must be a ScheduleItemBean.
        return (ScheduleItemBean) ((CancelableOrderDetail) data).getCourseList().get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh = ViewHolder.from(inflater, convertView);

        // Example with a single lesson: row 0 shows the top and bottom dividers and hides the
        // centre one. With more rows, a centre divider follows every row except the last.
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
        
        ScheduleItemBean bean = getScheduleItem(position);

        vh.week.setText(bean.getWeekDesc());

        // Month and day are joined by a slash, so 3 and 15 become "3/15".
        vh.date.setText(bean.getDateMonth() + "/" + bean.getDateDay());

        vh.time.setText(bean.getTimeScope());
        
        vh.status.setText(bean.getStatusDesc());
        // parseColor needs a readable colour string such as #RRGGBB, or it throws
        // IllegalArgumentException.
        vh.status.setTextColor(Color.parseColor(bean.getStatusColor()));

        return vh.rootView;
    }

    /**
     * Keeps each row's child views in the row's tag, so recycled rows skip the lookups.
     */
    private static class ViewHolder {
        View rootView;
        ImageView dividerTop;
        TextView week;
        TextView date;
        TextView time;
        TextView status;
        ImageView dividerCenter;
        ImageView dividerBottom;

        static ViewHolder from(LayoutInflater inflater, View convertView) {
            ViewHolder vh;
            if (convertView == null) {
                convertView = inflater.inflate(
                        R.layout.item_course_order_details_list, null);

                vh = new ViewHolder();
                vh.dividerTop = (ImageView) convertView.findViewById(R.id.divider_top);
                vh.week = (TextView) convertView.findViewById(R.id.week);
                vh.date = (TextView) convertView.findViewById(R.id.date);
                vh.time = (TextView) convertView.findViewById(R.id.time);
                vh.status = (TextView) convertView.findViewById(R.id.status);
                vh.dividerCenter = (ImageView) convertView.findViewById(R.id.divider_center);
                vh.dividerBottom = (ImageView) convertView.findViewById(R.id.divider_bottom);

                convertView.setTag(vh);
            } else {
                vh = (ViewHolder) convertView.getTag();
            }

            // Refreshed on each call, because convertView may be a new row or a recycled one.
            vh.rootView = convertView;
            return vh;
        }
    }
}
