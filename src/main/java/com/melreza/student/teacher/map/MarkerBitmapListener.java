/*
 * When a teacher avatar loads, puts it over the marker background in an image view, sets that as
 * the marker's icon, then invalidates the map view so it redraws.
 */
package com.melreza.student.teacher.map;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.belvebex.library.bitmap.DisplayView;
import com.belvebex.library.bitmap.OnSimpleBitmapListener;
import com.melreza.student.R;

/**
 * 老师头像加载完成后放进它的地图标记（标记底图上显示头像），并重绘地图
 */
class MarkerBitmapListener extends OnSimpleBitmapListener {

	private final TeacherMapActivity activity;

	MarkerBitmapListener(TeacherMapActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(DisplayView displayView, Drawable drawable) {
		ImageView markerView = new ImageView(activity);
		markerView.setBackgroundResource(R.drawable.bg_map_mark);
		markerView.setImageDrawable(drawable);
		((TeacherMapActivity.MarkerBitmapView) displayView).marker.getOptions().icon(BitmapDescriptorFactory.fromView(markerView));
		activity.findViewById(R.id.mapview).invalidate();
	}
}
