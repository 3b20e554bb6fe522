/*
 * Backs several teacher lists with paged TeacherListBean data. setData records the size of the
 * list it receives, merge appends later pages or adopts the page's list when none is held, and
 * hasMore compares that recorded size with pageSize. Each row loads the avatar through the app
 * bitmap handler with loading and failure placeholders and shows name, subject and teaching years.
 */
package com.melreza.student.teacher.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belvebex.library.basic.adapter.DataAdapter;
import com.belvebex.library.bitmap.view.DisplayView;
import com.melreza.student.R;
import com.melreza.student.basis.BasisApp;
import com.melreza.student.basis.PlaceholderDrawables;
import com.melreza.student.bean.TeacherItemBean;
import com.melreza.student.bean.TeacherListBean;

import image.ImageUrls;

/**
 * 老师列表适配器（老师列表、最新入驻、附近老师共用）：头像、姓名、科目、教龄；每页追加，
 * 上一页满pageSize条时还有下一页
 */
public class TeacherListAdapter extends DataAdapter<TeacherListBean> {

	protected final Context context;
	private final LayoutInflater inflater;
	/**
	 * Defaults to 20 rows per page.
	 */
	private int pageSize = 20;
	/**
	 * Updated only in setData; merge leaves it unchanged.
	 */
	private int lastPageCount;

	public TeacherListAdapter(Context context) {
		this.context = context;
		inflater = LayoutInflater.from(context);
	}

	/**
	 * 每页条数，须与请求的pagesize相同
	 */
	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	@Override
	public void setData(TeacherListBean data) {
		// A null bean or null list records zero, which makes hasMore false.
		lastPageCount = data == null || data.getList() == null ? 0 : data.getList().size();
		super.setData(data);
	}

	@Override
	protected void merge(TeacherListBean page) {
		if (page.getList() != null) {
			// Adopting the page's list avoids calling addAll on a null list; later pages then
			// append to that same list object.
			if (data.getList() == null) {
				data.setList(page.getList());
			} else {
				data.getList().addAll(page.getList());
			}
		}
	}

	@Override
	public boolean hasMore() {
		// With pageSize 20, a recorded count of 20 reports more and a count of 13 reports none.
		return data != null && lastPageCount >= pageSize;
	}

	@Override
	public int getCount() {
		return data == null || data.getList() == null ? 0 : data.getList().size();
	}

	@Override
	public Object getItem(int position) {
		return getTeacher(position);
	}

	public TeacherItemBean getTeacher(int position) {
		return data.getList().get(position);
	}

	public TeacherItemBean getItemBean(int position) {
		return getTeacher(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_teacher_simple_list, parent, false);
		}
		TeacherItemBean teacher = getTeacher(position);
		// A new DisplayView is built on every bind, pairing the possibly recycled avatar view with
		// this teacher's image URL.
		DisplayView displayView = new DisplayView(convertView.findViewById(R.id.iv_avatar), ImageUrls.buildUrl(teacher.getImage()));
		displayView.setLoadingDrawable(PlaceholderDrawables.getLoadingDrawable(context));
		displayView.setFailureDrawable(PlaceholderDrawables.getFailureDrawable(context));
		BasisApp.bitmapHandler.loadBitmap(displayView);
		((TextView) convertView.findViewById(R.id.tv_name)).setText(teacher.getShowName());
		((TextView) convertView.findViewById(R.id.tv_subject)).setText("授课科目：" + teacher.getSubjectName());
		((TextView) convertView.findViewById(R.id.tv_seniority)).setText("教龄：" + teacher.getSeniority());
		return convertView;
	}
}
