/*
 * Feeds the home list of recommended teachers, binding the name and subject text and loading each
 * avatar through the shared bitmap handler with placeholder drawables. getItem returns the typed
 * bean, so callers can read the teacher without a cast.
 */
package com.melreza.student.index;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvebex.library.bitmap.view.DisplayView;
import com.melreza.student.R;
import com.melreza.student.basis.BasisApp;
import com.melreza.student.basis.PlaceholderDrawables;
import com.melreza.student.bean.IndexTeacherItemBean;

import java.util.ArrayList;

/**
 * 首页推荐老师：头像、姓名、所教科目
 */
class IndexTeacherAdapter extends BaseAdapter {

	private final Context context;

	private final ArrayList<IndexTeacherItemBean> teachers;

	IndexTeacherAdapter(Context context, ArrayList<IndexTeacherItemBean> teachers) {
		this.context = context;
		this.teachers = teachers;
	}

	@Override
	public int getCount() {
		// teachers must not be null; unlike IndexSubjectAdapter, this adapter has no null guard.
		return teachers.size();
	}

	@Override
	public IndexTeacherItemBean getItem(int position) {
		return teachers.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_index_teacher, parent, false);
		}
		IndexTeacherItemBean teacher = getItem(position);
		((TextView) convertView.findViewById(R.id.tv_teacher_name)).setText(teacher.getShowName());
		((TextView) convertView.findViewById(R.id.tv_teacher_subject)).setText(teacher.getSubjectName());
		// Each bind builds a fresh DisplayView for the row's ImageView, so a recycled row requests
		// the avatar of the teacher it now shows.
		DisplayView displayView = new DisplayView((ImageView) convertView.findViewById(R.id.iv_teacher_avatar), teacher.getImage());
		displayView.setLoadingDrawable(PlaceholderDrawables.getLoadingDrawable(context));
		displayView.setFailureDrawable(PlaceholderDrawables.getFailureDrawable(context));
		BasisApp.bitmapHandler.loadBitmap(displayView);
		return convertView;
	}
}
