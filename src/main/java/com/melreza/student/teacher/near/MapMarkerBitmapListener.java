/*
 * Does the same marker update as the activity version, but for the near-teacher map fragment: it
 * puts the avatar on the marker background in an image view, makes that the marker's icon, and
 * invalidates the map view.
 */
package com.melreza.student.teacher.near;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.belvebex.library.bitmap.DisplayView;
import com.belvebex.library.bitmap.OnSimpleBitmapListener;
import com.melreza.student.R;

/**
 * 老师头像加载完成后放进它的地图标记（标记底图上显示头像），并重绘地图
 */
class MapMarkerBitmapListener extends OnSimpleBitmapListener {

	private final TeacherMapFragment fragment;

	MapMarkerBitmapListener(TeacherMapFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(DisplayView displayView, Drawable drawable) {
		View root = fragment.getView();
		// A load can finish when the fragment has no view; then there is no map to update and the
		// image is dropped.
		if (root == null) {
			return;
		}
		ImageView markerView = new ImageView(fragment.getActivity());
		markerView.setBackgroundResource(R.drawable.bg_map_mark);
		markerView.setImageDrawable(drawable);
		((TeacherMapFragment.MarkerBitmapView) displayView).marker.getOptions().icon(BitmapDescriptorFactory.fromView(markerView));
		root.findViewById(R.id.mapview).invalidate();
	}
}
