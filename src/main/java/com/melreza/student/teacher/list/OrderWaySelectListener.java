/*
 * On a sort choice, stores the position first so getSelectedItem returns the new item for the tab
 * title, then reloads teachers via refreshList.
 */
package com.melreza.student.teacher.list;

import com.melreza.student.widget.OrderWayPopupWindow;

/**
 * 选中排序方式：记下选中项，排序Tab显示其名称，从第一页重新加载老师
 */
class OrderWaySelectListener implements OrderWayPopupWindow.OnOrderWaySelectListener {

	private final TeacherListActivity activity;

	OrderWaySelectListener(TeacherListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onOrderWaySelected(int position) {
		activity.orderWayAdapter.setSelectedPosition(position);
		activity.orderWayText.setText(activity.orderWayAdapter.getSelectedItem().getTitle());
		activity.refreshList();
	}
}
