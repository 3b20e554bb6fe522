/*
 * Feeds the home subject grid from an IndexSubjectListBean. Each cell shows the subject's name and
 * loads its icon through the app's shared bitmap handler, with loading and failure placeholders.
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
import com.melreza.student.bean.IndexSubjectItemBean;
import com.melreza.student.bean.IndexSubjectListBean;

/**
 * 首页科目：图标和科目名
 */
class IndexSubjectAdapter extends BaseAdapter {

	private final Context context;

	private final IndexSubjectListBean subjects;

	IndexSubjectAdapter(Context context, IndexSubjectListBean subjects) {
		this.context = context;
		this.subjects = subjects;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the grid shows nothing instead of failing; getItem does
		// not repeat this check and is only reached for positions below getCount.
		return subjects.getList() == null ? 0 : subjects.getList().size();
	}

	@Override
	public IndexSubjectItemBean getItem(int position) {
		return subjects.getList().get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_subject_grid, parent, false);
		}
		IndexSubjectItemBean subject = getItem(position);
		((TextView) convertView.findViewById(R.id.title)).setText(subject.getName());
		// A new DisplayView is built on every bind, including recycled cells, so each bind asks
		// the handler for the current subject's icon.
		DisplayView displayView = new DisplayView((ImageView) convertView.findViewById(R.id.image), subject.getImage());
		displayView.setLoadingDrawable(PlaceholderDrawables.getLoadingDrawable(context));
		displayView.setFailureDrawable(PlaceholderDrawables.getFailureDrawable(context));
		BasisApp.bitmapHandler.loadBitmap(displayView);
		return convertView;
	}
}
