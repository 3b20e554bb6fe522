/*
 * Turns pages of teacher results into list rows. Each merged page's entries are appended to the
 * list of the PagedSortedListResult held as data, and hasMore compares that list with the total in
 * the page info. getView binds one teacher into a recycled row held by TeacherViewHolder.
 */
package com.melreza.teachers;

import android.content.Context;
import android.graphics.Paint;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvebex.library.basic.adapter.DataAdapter;
import com.melreza.basic.AppUtils;
import com.melreza.model.ListEntry2;
import com.melreza.model.PagedSortedListResult;
import com.melreza.student.R;

public class TeacherListAdapter extends DataAdapter {

    private LayoutInflater inflater;

    /**
     * Resolved once from the colour resources and reused for every price span.
     */
    private int highlightColor;

    public TeacherListAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        highlightColor = context.getResources().getColor(R.color.color_E);
    }

    @Override
    protected void merge(Object entity) {
        appendTeachers((PagedSortedListResult) entity);
    }

    @Override
    public Object getItem(int position) {
        return getTeacher(position);
    }
    
    /**
     * A null page, or a page with a null list, adds nothing.
     */
    protected void appendTeachers(PagedSortedListResult result) {
        if (result != null && result.getList() != null) {
            ((PagedSortedListResult) data).getList().addAll(result.getList());
        }
    }

    /**
     * Returns zero until data holds a result with a list.
     */
    @Override
    public int getCount() {
        return data == null || ((PagedSortedListResult) data).getList() == null ? 0
                : ((PagedSortedListResult) data).getList().size();
    }

    public ListEntry2 getTeacher(int position) {
        return ((PagedSortedListResult) data).getList().get(position);
    }

    /**
     * True while fewer entries are loaded than the page info's total count: 40 loaded of 53 means
     * there are more, and 53 of 53 means none. It is false when no data or list is held.
     */
    @Override
    public boolean hasMore() {
        return data != null && ((PagedSortedListResult) data).getList() != null
                && ((PagedSortedListResult) data).getList().size() < ((PagedSortedListResult) data)
                        .getPageInfo().getCount();
    }

    /**
     * Every visual state is set in both branches on each bind, because rows are recycled and would
     * otherwise keep another teacher's settings.
     */
    @Override
    public View getView(int position, View view, ViewGroup parent) {
        TeacherViewHolder holder = TeacherViewHolder.obtain(inflater, view);
        // Only the last row, for example position 19 of 20, swaps the center divider for the
        // bottom one.
        if ((position + 1) == getCount()) {
            holder.dividerCenter.setVisibility(View.GONE);
            holder.dividerBottom.setVisibility(View.VISIBLE);
        } else {
            holder.dividerCenter.setVisibility(View.VISIBLE);
            holder.dividerBottom.setVisibility(View.GONE);
        }
        ListEntry2 teacher = getTeacher(position);
        AppUtils.loadAvatar(holder.avatarView, teacher.getAvatar());
        holder.nameView.setText(teacher.getTeacherName());
        holder.haveClassView.setText("班");
        if (teacher.getIsHaveClass()){
            holder.haveClassView.setVisibility(View.VISIBLE);
        } else {
            holder.haveClassView.setVisibility(View.GONE);
        }
        holder.classHourView.setText("累计教学 " + teacher.getClassHour()+"小时");
        // The span covers only the range text, such as ￥80-120. The text /小时 is appended after
        // setSpan, and SPAN_EXCLUSIVE_EXCLUSIVE keeps the colour from spreading onto it.
        SpannableStringBuilder style = new SpannableStringBuilder();
        style.append("￥");
        style.append(teacher.getMinPrice());
        style.append("-");
        style.append(teacher.getMaxPrice());
        style.setSpan(new ForegroundColorSpan(highlightColor), 0, style.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.append("/小时");
        holder.priceView.setText(style);

        holder.organizationPriceView.setText(Html.fromHtml("机构价 ￥"+teacher.getOrgPrice()+"/小时"));
        // setFlags replaces every paint flag, so anti-aliasing is passed along with strike-through
        // to keep the text smooth.
        holder.organizationPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG|Paint.ANTI_ALIAS_FLAG); 
        holder.seniorityView.setText("教龄"+teacher.getSeniorityDesc());
        // A null or empty distance hides the whole distance layout, not just its text.
        if (TextUtils.isEmpty(teacher.getDistance())) {
            holder.distanceLayout.setVisibility(View.GONE);
        } else {
            holder.distanceLayout.setVisibility(View.VISIBLE);
        }
        holder.distanceView.setText(teacher.getDistance());
        // A value of 1 makes the full-class image INVISIBLE, which keeps its space, rather than
        // GONE; any other value shows it.
        if (teacher.getIsFullClass() == 1) {
            holder.fullClassView.setVisibility(View.INVISIBLE);
        } else {
            holder.fullClassView.setVisibility(View.VISIBLE);
        }
        return holder.rootView;
    }

    private static class TeacherViewHolder {

        ImageView dividerTop;

        ImageView avatarView;

        TextView nameView;

        TextView haveClassView;

        TextView classHourView;

        TextView priceView;
        
        TextView organizationPriceView;
        
        TextView seniorityView;

        View distanceLayout;

        TextView distanceView;

        ImageView fullClassView;

        ImageView dividerCenter;

        ImageView dividerBottom;

        View rootView;

        /**
         * Inflates the row and looks up its views only for a new row, storing the holder in the
         * view's tag. A recycled row returns that holder, with rootView reset to the row.
         */
        static TeacherViewHolder obtain(LayoutInflater inflater, View view) {
            TeacherViewHolder holder = null;
            if (view == null) {
                view = inflater.inflate(R.layout.item_teacher_list, null);
                holder = new TeacherViewHolder();
                holder.dividerTop = (ImageView) view.findViewById(R.id.divider_top);
                holder.avatarView = (ImageView) view.findViewById(R.id.avatar);
                holder.nameView = (TextView) view.findViewById(R.id.name);
                holder.haveClassView = (TextView) view.findViewById(R.id.have_class);
                holder.classHourView = (TextView) view.findViewById(R.id.class_hour);
                holder.priceView = (TextView) view.findViewById(R.id.price);
                holder.organizationPriceView = (TextView) view.findViewById(R.id.organization_price);
                holder.seniorityView = (TextView) view.findViewById(R.id.seniority);
                holder.distanceLayout = view.findViewById(R.id.distance_view);
                holder.distanceView = (TextView) view.findViewById(R.id.distance);
                holder.fullClassView = (ImageView) view.findViewById(R.id.full_class);
                holder.dividerCenter = (ImageView) view.findViewById(R.id.divider_center);
                holder.dividerBottom = (ImageView) view.findViewById(R.id.divider_bottom);
                view.setTag(holder);
            } else {
                holder = (TeacherViewHolder) view.getTag();
            }
            holder.rootView = view;
            return holder;
        }
    }
}
