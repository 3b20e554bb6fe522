/*
 * Confirm-dialog callback that, on confirm, looks up the favorite at the stored list position and
 * sends a set_fav request for it with type teacher; cancelling does nothing.
 */
package com.melreza.user.collection;

import com.belvebex.library.http.HttpParams;
import com.melreza.model.FavoriteTeacher;
import com.melreza.widget.ConfirmDialog;

class CancelFavListener implements ConfirmDialog.ConfirmListener {

	final CollectionListActivity activity;
	final int position;

	CancelFavListener(CollectionListActivity activity, int position) {
		this.activity = activity;
		this.position = position;
	}

	@Override
	public void onConfirm() {
		FavoriteTeacher fav = (FavoriteTeacher) activity.listView.getItemAtPosition(position);
		HttpParams params = new HttpParams();
		params.put("fav_id", fav.getId());
		params.put("type", "teacher");
		// Request code 2 equals REQUEST_CANCEL in CollectionListActivity, so a success is handled
		// by its toast-and-refresh branch.
		activity.get("http://api.tutoring.example/user/set_fav", params, 2);
	}

	@Override
	public void onCancel() {
	}
}
