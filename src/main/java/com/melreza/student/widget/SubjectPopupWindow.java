/*
 * Shows a two-column subject picker in a focusable popup half the screen tall. Both columns use
 * SubjectAdapter and share two pieces of state. The first adapter's openPosition names the parent
 * whose children fill the right column, and both columns compare against selectedSubjectId when
 * drawing. showParent changes the open parent, setSelectedSubjectId opens the parent that contains
 * a given id, and onItemClick either opens a parent that has children or commits a selection.
 */
package com.melreza.student.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.PopupWindow;

import com.melreza.student.R;
import com.melreza.student.bean.SubjectTypeItemBean;
import com.melreza.student.bean.SubjectTypeListBean;

import java.util.ArrayList;

/**
 * 课程类型下拉框：左列为一级科目，右列为所选一级科目的下级科目。点选没有下级的一级科目或任一下级科目时，
 * 记为选中、关闭并交给监听器。
 */
public class SubjectPopupWindow extends PopupWindow implements AdapterView.OnItemClickListener {

	private ListView firstList;
	private ListView secondList;
	private SubjectAdapter firstAdapter;
	private SubjectAdapter secondAdapter;
	private String selectedSubjectId;
	private OnSubjectSelectListener listener;

	public SubjectPopupWindow(Context context) {
		super(LayoutInflater.from(context).inflate(R.layout.popup_window_subject_type, null),
				ViewGroup.LayoutParams.MATCH_PARENT, context.getResources().getDisplayMetrics().heightPixels / 2, true);
		View view = getContentView();
		firstList = (ListView) view.findViewById(R.id.listview_first);
		firstList.setOnItemClickListener(this);
		secondList = (ListView) view.findViewById(R.id.listview_second);
		secondList.setOnItemClickListener(this);
		// 本框只有两级
		view.findViewById(R.id.listview_third).setVisibility(View.GONE);
		firstAdapter = new SubjectAdapter(context);
		firstList.setAdapter(firstAdapter);
		secondAdapter = new SubjectAdapter(context);
		secondList.setAdapter(secondAdapter);
		setBackgroundDrawable(new ColorDrawable(0));
		setOutsideTouchable(true);
		setAnimationStyle(R.style.PopupWindowFactor);
	}

	public void setSubjectTypeList(SubjectTypeListBean subjectTypeList) {
		firstAdapter.subjects = subjectTypeList.getList();
		// Opens the first parent when the list has entries, or clears the right column with -1
		// when the list is null or empty.
		showParent(subjectTypeList.getList() != null && subjectTypeList.getList().size() > 0 ? 0 : -1);
		// Re-applies any id set before the list arrived, so a preset selection opens its parent
		// once data exists.
		setSelectedSubjectId(selectedSubjectId);
	}

	/**
	 * 选中该ID的科目：它的一级科目在左列选中，它在右列（或没有下级时在左列）标出
	 */
	public void setSelectedSubjectId(String subjectId) {
		selectedSubjectId = subjectId;
		// Without a list or with a null id, only the stored id changes and both columns redraw;
		// the open parent stays as it was.
		if (firstAdapter.subjects != null && subjectId != null) {
			for (int i = 0; i < firstAdapter.subjects.size(); i++) {
				SubjectTypeItemBean parent = firstAdapter.subjects.get(i);
				// A match on the parent itself or on any of its children opens that parent, and
				// the search stops at the first matching parent, so the same id appearing under a
				// later parent is never reached.
				boolean found = subjectId.equals(parent.getId());
				if (!found && parent.getList() != null) {
					for (SubjectTypeItemBean child : parent.getList()) {
						// The |= operator keeps scanning the remaining children but cannot clear a
						// match once one is found.
						found |= subjectId.equals(child.getId());
					}
				}
				if (found) {
					showParent(i);
					break;
				}
			}
		}
		// Redraws even when nothing matched, so the highlight follows the new id.
		firstAdapter.notifyDataSetChanged();
		secondAdapter.notifyDataSetChanged();
	}

	public void setOnSubjectSelectListener(OnSubjectSelectListener listener) {
		this.listener = listener;
	}

	private void showParent(int position) {
		firstAdapter.openPosition = position;
		// Passing -1 empties the right column; any other index must be valid in the first list.
		secondAdapter.subjects = position < 0 ? null : firstAdapter.subjects.get(position).getList();
		firstAdapter.notifyDataSetChanged();
		secondAdapter.notifyDataSetChanged();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		SubjectTypeItemBean subject;
		// Tells the columns apart by comparing the AdapterView with the first list; every other
		// click comes from the right column.
		if (parent == firstList) {
			subject = firstAdapter.subjects.get(position);
			// A parent with children only opens and never becomes the selection, and the popup
			// stays open.
			if (subject.getList() != null && subject.getList().size() > 0) {
				showParent(position);
				return;
			}
		} else {
			subject = secondAdapter.subjects.get(position);
		}
		// Only leaf choices get here: a parent without children, or any child.
		selectedSubjectId = subject.getId();
		firstAdapter.notifyDataSetChanged();
		secondAdapter.notifyDataSetChanged();
		// Dismisses before notifying the listener, as the other pickers do.
		dismiss();
		if (listener != null) {
			listener.onSubjectSelected(subject);
		}
	}

	public interface OnSubjectSelectListener {
		void onSubjectSelected(SubjectTypeItemBean subject);
	}

	/**
	 * 一列科目；选中的科目文字为选中态，展开的一级科目箭头为选中态
	 */
	private class SubjectAdapter extends BaseAdapter {
		LayoutInflater inflater;
		/**
		 * Holds the caller's list itself; showParent and setSubjectTypeList replace the reference.
		 */
		ArrayList<SubjectTypeItemBean> subjects;
		/**
		 * Only showParent sets this, and it sets it only on the first adapter, so the second
		 * adapter keeps -1.
		 */
		int openPosition = -1;

		SubjectAdapter(Context context) {
			inflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			return subjects == null ? 0 : subjects.size();
		}

		@Override
		public Object getItem(int position) {
			return subjects.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				// Inflated without a parent, so the layout parameters declared on the row's XML
				// root are not applied.
				convertView = inflater.inflate(R.layout.item_factor_subject_list, null);
			}
			SubjectTypeItemBean subject = subjects.get(position);
			TextView titleView = (TextView) convertView.findViewById(R.id.title);
			titleView.setText(subject.getName());
			// A row is highlighted when it is the open parent or matches the selected id; in the
			// right column only the id test can match.
			titleView.setSelected(position == openPosition || (selectedSubjectId != null && selectedSubjectId.equals(subject.getId())));
			ImageView arrowView = (ImageView) convertView.findViewById(R.id.arrow);
			// Right-column rows always get the unselected arrow, because their adapter's
			// openPosition stays -1.
			arrowView.setImageResource(position == openPosition && subject.getList() != null && subject.getList().size() > 0
					? R.drawable.ic_factor_arrow_right_selected : R.drawable.ic_factor_arrow_right_unselected);
			return convertView;
		}
	}
}
