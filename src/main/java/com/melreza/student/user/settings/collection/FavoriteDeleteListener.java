/*
 * Confirm handler for removing a followed teacher at a given position. It reads the teacher id
 * from the list's adapter and posts a teacher-type favorite request tagged with the screen's
 * delete event type.
 */
package com.melreza.student.user.settings.collection;

import com.belvebex.library.http.HttpParams;
import com.melreza.student.widget.ConfirmDialog;

/**
 * 删除关注对话框的确认：取消对该老师的关注（user/set_fav按老师切换关注）
 */
class FavoriteDeleteListener implements ConfirmDialog.OnConfirmListener {

    final CollectionActivity activity;
    /**
     * Position captured when the handler was created; it must still point to the same teacher when
     * the user confirms.
     */
    final int position;

    FavoriteDeleteListener(CollectionActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onConfirm() {
        CollectionAdapter adapter = (CollectionAdapter) activity.listView.getListAdapter();
        HttpParams params = new HttpParams();
        params.put("type", "teacher");
        params.put("fav_id", adapter.getItemBean(position).getTeacherId());
        // Tagged with TYPE_DELETE so that this response can be told apart from the screen's other
        // requests.
        activity.post("http://api.melreza.com/user/set_fav", params, CollectionActivity.TYPE_DELETE);
    }
}
