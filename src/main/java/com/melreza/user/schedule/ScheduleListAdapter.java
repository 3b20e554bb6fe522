/*
 * Lists the CourseSchedule entries of a SchoolItem, one row each showing weekday, month/day date,
 * time range and a coloured status. getView also sets the dividers from the row's position, so the
 * rows together form a single bordered block. The data comes from the DataAdapter base class, and
 * merge has no effect because bindSchedule is empty.
 */
package com.melreza.user.schedule;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvebex.library.basic.adapter.DataAdapter;
import com.melreza.model.CourseSchedule;
import com.melreza.model.SchoolItem;
import com.melreza.student.R;

/**
 * 课表列表
 */
public class ScheduleListAdapter extends DataAdapter {

    private LayoutInflater inflater;

    public ScheduleListAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // Returns 0 when no SchoolItem is set or its schedule list is null.
        return data != null && ((SchoolItem) data).getScheduleList() != null ? ((SchoolItem) data).getScheduleList().size() : 0;
    }

    public CourseSchedule getSchedule(int position) {
        return ((SchoolItem) data).getScheduleList().get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = ViewHolder.create(inflater, convertView);

        // With three rows, row 0 shows the top and center dividers, row 1 only the center one, and
        // row 2 only the bottom one.
        if (0 == position) {
            holder.dividerTop.setVisibility(View.VISIBLE);
        }
        else {
            holder.dividerTop.setVisibility(View.GONE);
        }

        // A single row is both first and last, so it shows the top and bottom dividers and hides
        // the center one.
        if (position + 1 == getCount()) {
            holder.dividerCenter.setVisibility(View.GONE);
            holder.dividerBottom.setVisibility(View.VISIBLE);
        }
        else {
            holder.dividerCenter.setVisibility(View.VISIBLE);
            holder.dividerBottom.setVisibility(View.GONE);
        }

        CourseSchedule schedule = getSchedule(position);

        holder.week.setText(schedule.getWeekDesc());
        // A month of 3 and a day of 15 display as 3/15.
        holder.date.setText(schedule.getDateMonth() + "/" + schedule.getDateDay());
        holder.time.setText(schedule.getTimeScope());
        holder.status.setText(schedule.getStatusDesc());
        // Color.parseColor accepts forms such as #RRGGBB, #AARRGGBB or a named colour, and throws
        // IllegalArgumentException for a string it cannot parse.
        holder.status.setTextColor(Color.parseColor(schedule.getStatusColor()));
        return holder.view;
    }

    protected void bindSchedule(SchoolItem school) {
    }

    @Override
    public Object getItem(int pos) {
        return getSchedule(pos);
    }

    @Override
    protected void merge(Object object) {
        bindSchedule((SchoolItem) object);
    }

    private static class ViewHolder {

        View view;

        ImageView dividerTop;
        TextView week;
        TextView date;
        TextView time;
        TextView status;
        ImageView dividerCenter;
        ImageView dividerBottom;

        /**
         * Views are inflated and looked up only when there is nothing to recycle. Recycled rows
         * reuse the holder stored in their tag, and the view field is set on each call.
         */
        static ViewHolder create(LayoutInflater inflater, View convertView) {
            ViewHolder holder;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_school_schedule_list, null);

                holder = new ViewHolder();
                holder.dividerTop = (ImageView) convertView.findViewById(R.id.divider_top);
                holder.week = (TextView) convertView.findViewById(R.id.week);
                holder.date = (TextView) convertView.findViewById(R.id.date);
                holder.time = (TextView) convertView.findViewById(R.id.time);
                holder.status = (TextView) convertView.findViewById(R.id.status);
                holder.dividerCenter = (ImageView) convertView.findViewById(R.id.divider_center);
                holder.dividerBottom = (ImageView) convertView.findViewById(R.id.divider_bottom);
                convertView.setTag(holder);
            }
            else {
                holder = (ScheduleListAdapter.ViewHolder) convertView.getTag();
            }

            holder.view = convertView;
            return holder;
        }
    }
}
