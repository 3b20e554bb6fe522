/*
 * Feeds a ListSelectDialog with subject names from a SubjectList, and reports the subject at the
 * dialog's current selectedIndex as the chosen value.
 */
package com.melreza.order.details.place.single;

import android.content.Context;

import com.melreza.model.SubjectInfo;
import com.melreza.model.SubjectList;
import com.melreza.widget.ListSelectDialog;

public class SubjectAdapter extends ListSelectDialog.SelectAdapter {
	
	private SubjectList subjectList;
	
	@Override
	public Object getValue() {
		return getSelectedSubject();
	}

	public SubjectAdapter(Context context, SubjectList list) {
		super(context);
		this.subjectList = list;
	}
	
	public SubjectInfo getSelectedSubject() {
		// selectedIndex comes from the base adapter and must lie within the list, or get throws.
		return subjectList.getList().get(selectedIndex);
	}


	@Override
	public String getTitle(int position) {
		return subjectList.getList().get(position).getSubjectName();
	}
	
	@Override
	public int getCount() {
		return subjectList.getList().size();
	}

}
