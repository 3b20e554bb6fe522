/*
 * Feeds a teacher's evaluations, page by page, into a list view. merge receives each fetched
 * TeacherEvaluation page and appends its items to the list already held in the inherited data
 * field. getCount, getItemAt, hasMore and getView all read that one list. hasMore keeps paging
 * going until the number of items held reaches the total count in the page info. Row views are
 * recycled through a holder stored in each view's tag.
 */
package com.melreza.teachers.details.evaluation;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvebex.library.basic.adapter.DataAdapter;
import com.melreza.model.EvaluationItem;
import com.melreza.model.TeacherEvaluation;
import com.melreza.student.R;

public class EvaluationAdapter extends DataAdapter {
    private LayoutInflater inflater;

    @Override
    protected void merge(Object result) {
        // The result is cast to TeacherEvaluation, so a result of any other type throws
        // ClassCastException here.
        appendItems((TeacherEvaluation) result);
    }

    @Override
    public Object getItem(int position) {
        return getItemAt(position);
    }

    public EvaluationAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    protected void appendItems(TeacherEvaluation teacherEvaluation) {
        // Items are added to the list already in data, so data and its list must be non-null when
        // a page arrives. A null incoming page, or a page with a null list, is skipped.
        if (teacherEvaluation != null && teacherEvaluation.getList() != null)
            ((TeacherEvaluation) data).getList().addAll(teacherEvaluation.getList());
    }

    @Override
    public int getCount() {
        // Returns zero while nothing is loaded or the list is null, so the list view shows no rows
        // instead of failing.
        return data != null && ((TeacherEvaluation) data).getList() != null ? ((TeacherEvaluation) data).getList().size() : 0;
    }

    public EvaluationItem getItemAt(int position) {
        // There is no bounds check, so position must lie in the range 0 to getCount() - 1.
        return (EvaluationItem) ((TeacherEvaluation) data).getList().get(position);
    }

    @Override
    public boolean hasMore() {
        // With 20 items held and a page count of 45 this returns true; at 45 of 45 it returns
        // false. Once the list is non-null, getPageInfo() must be non-null as well, or this
        // throws.
        return (data != null && ((TeacherEvaluation) data).getList() != null && ((TeacherEvaluation) data).getList().size() < ((TeacherEvaluation) data).getPageInfo().getCount());
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        EvaluationHolder holder = EvaluationHolder.obtain(inflater, convertView);
        EvaluationItem news = getItemAt(position);
        holder.title.setText(news.getUserName() + " - " + news.getSubjectName());
        // Judge codes 1, 2 and 3 pick the bad, normal and good icons. Any other code leaves the
        // image untouched, so a recycled row keeps the icon of the item it last showed.
        switch (news.getJudgeCode()) {
            case 1:
                holder.expression.setImageResource(R.drawable.ic_bad_evaluation);
                break;
            case 2:
                holder.expression.setImageResource(R.drawable.ic_normal_evaluation);
                break;
            case 3:
                holder.expression.setImageResource(R.drawable.ic_good_evaluation);
                break;
        }
        holder.judge.setText(news.getJudgeDesc());
        holder.content.setText(news.getContent());
        holder.date.setText(news.getDate());
        return holder.itemView;
    }

    private static class EvaluationHolder {
        /**
         * The first call inflates the row and caches its child views in the tag. Later calls take
         * the cached holder back from a recycled view, so convertView must be a row built by this
         * method or the cast fails.
         */
        static EvaluationHolder obtain(LayoutInflater inflater, View convertView) {
            EvaluationHolder holder;
            if (convertView == null) {
                // Inflating with a null parent means the layout_* attributes on the row's root are
                // not applied.
                convertView = inflater.inflate(R.layout.item_evaluation_list, null);
                holder = new EvaluationHolder();
                holder.title = (TextView) convertView.findViewById(R.id.title);
                holder.expression = (ImageView) convertView.findViewById(R.id.expression);
                holder.judge = (TextView) convertView.findViewById(R.id.judge);
                holder.content = (TextView) convertView.findViewById(R.id.content);
                holder.date = (TextView) convertView.findViewById(R.id.date);
                convertView.setTag(holder);
            } else {
                holder = (EvaluationHolder) convertView.getTag();
            }
            holder.itemView = convertView;
            return holder;
        }

        View itemView;
        TextView title;
        ImageView expression;
        TextView judge;
        TextView content;
        TextView date;
    }
}
