/*
 * Holds one TeacherEvaluation as the base data and appends each later page's items to its list.
 * Each row shows a name-and-subject title, a judge icon and text, the content and the date. The
 * name shown depends on whether the current user is a student.
 */
package com.melreza.user.evaluation;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvebex.library.basic.adapter.DataAdapter;
import com.melreza.basic.AppUtils;
import com.melreza.model.EvaluationItem;
import com.melreza.model.TeacherEvaluation;
import com.melreza.student.R;

public class EvaluationListAdapter extends DataAdapter {

	private LayoutInflater inflater;

	public EvaluationListAdapter(Context context) {
		inflater = LayoutInflater.from(context);
	}

	@Override
	protected void merge(Object data) {
		// Pages must be TeacherEvaluation, and the held data must already have a non-null list for
		// addAll.
		appendList((TeacherEvaluation) data);
	}

	@SuppressWarnings("unchecked")
	protected void appendList(TeacherEvaluation evaluations) {
		if (evaluations != null && evaluations.getList() != null)
			((TeacherEvaluation) data).getList().addAll(
					evaluations.getList());
	}

	@Override
	public int getCount() {
		// Returns 0 until a page with a list is held.
		return data != null
				&& ((TeacherEvaluation) data).getList() != null ? ((TeacherEvaluation) data)
				.getList().size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return getEvaluation(position);
	}

	public EvaluationItem getEvaluation(int position) {
		// No bounds check, so positions must be below getCount.
		return (EvaluationItem) ((TeacherEvaluation) data)
				.getList().get(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = ViewHolder.from(inflater, convertView);
		EvaluationItem bean = getEvaluation(position);
		// Students see the to-user name; other users see the user name.
		if (AppUtils.isStudent()) {
			holder.title.setText(bean.getToUserName() + " - " + bean.getSubjectName());
		} else {
			holder.title.setText(bean.getUserName() + " - " + bean.getSubjectName());
		}
		// Codes 1, 2 and 3 select the bad, normal and good icons. Any other code leaves whatever
		// icon the recycled row already had.
		switch (bean.getJudgeCode()) {
		case 1:
			holder.expression.setImageResource(R.drawable.ic_bad_evaluation);
			break;

		case 2:
			holder.expression.setImageResource(R.drawable.ic_normal_evaluation);
			break;

		case 3:
			holder.expression.setImageResource(R.drawable.ic_good_evaluation);
			break;

		default:
			break;
		}
		holder.judgeView.setText(bean.getJudgeDesc());
		holder.contentView.setText(bean.getContent());
		holder.dateView.setText(bean.getDate());
		return holder.rootView;
	}

	private static class ViewHolder {
		TextView title;
		ImageView expression;
		TextView judgeView;
		TextView contentView;
		TextView dateView;
		View rootView;

		/**
		 * Caches child views in the tag on first inflate; recycled views reuse that tag.
		 */
		static ViewHolder from(LayoutInflater inflater, View convertView) {
			ViewHolder holder;
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.item_evaluation_list,
						null);
				holder = new ViewHolder();
				holder.title = (TextView) convertView.findViewById(R.id.title);
				holder.expression = (ImageView) convertView
						.findViewById(R.id.expression);
				holder.judgeView = (TextView) convertView
						.findViewById(R.id.judge);
				holder.contentView = (TextView) convertView
						.findViewById(R.id.content);
				holder.dateView = (TextView) convertView.findViewById(R.id.date);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			holder.rootView = convertView;
			return holder;
		}
	}
}
