/*
 * Stores the chosen sort type on the activity and shows its title in the sort tab. It then
 * refreshes the list so that createTask merges the type's params into the request.
 */
package com.melreza.teachers;

import com.melreza.model.OrderTypeItemBean;
import com.melreza.teachers.filter.SortTypePopup;

class OrderSelectCallback implements SortTypePopup.OnSortSelectedListener {

    final TeacherListActivity activity;

    OrderSelectCallback(TeacherListActivity activity){
        this.activity = activity;
    }

    @Override
    public void onSelected(OrderTypeItemBean orderType) {
        activity.orderType = orderType;
        activity.orderView.setText(orderType.getTitle());
        activity.listView.performRefresh();
    }
}
