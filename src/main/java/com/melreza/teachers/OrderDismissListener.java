/*
 * Undoes what showOrderMenu did when the sort popup closes. The sort tab is deselected, and the
 * popup background plays its exit animation and is hidden.
 */
package com.melreza.teachers;

import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.PopupWindow;

import com.melreza.student.R;

class OrderDismissListener implements PopupWindow.OnDismissListener {
    final TeacherListActivity activity;
    
    OrderDismissListener(TeacherListActivity activity){
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        activity.orderLayout.setSelected(false);
        activity.popupBackground.setAnimation(AnimationUtils.loadAnimation(activity, R.anim.popup_window_background_exit));
        activity.popupBackground.setVisibility(View.GONE);
    }
}
