/*
 * Supplies a SubjectList to a ListSelectDialog: each row is titled with its subject name, and the
 * chosen value is the whole SubjectInfo at the dialog's selectedIndex.
 */
package com.melreza.order.details.renew;

import android.content.Context;

import com.melreza.model.SubjectInfo;
import com.melreza.model.SubjectList;
import com.melreza.widget.ListSelectDialog;

public class RenewSubjectAdapter extends ListSelectDialog.SelectAdapter {

	private SubjectList subjectList;

	public RenewSubjectAdapter(Context context, SubjectList subjectList) {
		super(context);
		this.subjectList = subjectList;
	}

	public SubjectInfo getCurrentItem() {
		// selectedIndex comes from the superclass and must lie within the list.
		return subjectList.getList().get(selectedIndex);
	}

	@Override
	public Object getValue() {
		return getCurrentItem();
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
