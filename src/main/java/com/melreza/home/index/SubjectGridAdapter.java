/*
 * Turns the subject list of a CityIndex into grid cells that each show an image and a title. The
 * data is set in the constructor, getCount and getItem read the subject list, and getView reuses
 * cells through a holder kept in each view's tag.
 */
package com.melreza.home.index;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvebex.library.basic.adapter.DataAdapter;
import com.melreza.basic.AppUtils;
import com.melreza.basic.BasicApp;
import com.melreza.model.CityIndex;
import com.melreza.model.SubjectItem;
import com.melreza.student.R;

public class SubjectGridAdapter extends DataAdapter {
	
	private LayoutInflater inflater;

	public SubjectGridAdapter(Context context, CityIndex data) {
		this.inflater = LayoutInflater.from(context);
		// The whole CityIndex is kept as the data, and only its subject list is read.
		this.data = data;
	}

	@Override
	protected void merge(Object data) {
		setData((CityIndex) data);
	}

	protected void setData(CityIndex data) {
		
	}
	
	@Override
	public int getCount() {
		// Reports 0 cells when there is no data or the subject list is null.
		return (data == null || ((CityIndex) data).getSubjectList() == null) ? 0 : ((CityIndex) data).getSubjectList().size();
	}

	@Override
	public Object getItem(int i) {
		return getSubject(i);
	}
	
	public SubjectItem getSubject(int i) {
		// The index is not range-checked, so it must lie between 0 and getCount() - 1.
		return ((CityIndex) data).getSubjectList().get(i);
	}
	
	/**
	 * Caches a cell's image and title views so that lookups happen only when the cell is first
	 * inflated.
	 */
	private static class SubjectViewHolder {
		View itemView;
		ImageView imageView;
		TextView titleView;
		
		static SubjectViewHolder create(LayoutInflater inflater, View view) {
			SubjectViewHolder holder;
			if (view == null) {
				view = inflater.inflate(R.layout.item_subject_grid, null);
				
				holder = new SubjectViewHolder();
				holder.imageView = (ImageView) view.findViewById(R.id.image);
				holder.titleView = (TextView) view.findViewById(R.id.title);
				
				view.setTag(holder);
			} else {
				holder = (SubjectViewHolder) view.getTag();
			}
			
			// Set in both branches so getView returns either the new cell or the recycled one.
			holder.itemView = view;
			return holder;
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SubjectViewHolder holder = SubjectViewHolder.create(inflater, convertView);
		
		SubjectItem subject = getSubject(position);
		
		// Each image is a square a third of the short side wide, matching the three grid columns.
		// For example, 1080 gives 360.
		AppUtils.loadAvatarSquare(holder.imageView, subject.getImage(), BasicApp.screenShortSide / 3);

		holder.titleView.setText(subject.getTitle());
		
		return holder.itemView;
	}
	
}
