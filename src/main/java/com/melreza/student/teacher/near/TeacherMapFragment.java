/*
 * Shows a batch of 30 requested nearby teachers as markers on an AMap map around a given location,
 * with a custom info window that opens the teacher's detail screen. A location triggers
 * loadTeachers, whose response reaches onProgress and is redrawn by drawMarkers; each marker
 * stores its TeacherItemBean, which getInfoWindow and onInfoWindowClick read back. A marker tap
 * centres the camera and shows the info window only when that animation finishes, tracked through
 * selectedMarker. The MapView's lifecycle calls are forwarded from the fragment's own.
 */
package com.melreza.student.teacher.near;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.belvebex.library.bitmap.OnSimpleBitmapListener;
import com.belvebex.library.bitmap.view.DisplayView;
import com.belvebex.library.http.HttpParams;
import com.melreza.student.R;
import com.melreza.student.basis.BasisApp;
import com.melreza.student.basis.BasisFragment;
import com.melreza.student.basis.PlaceholderDrawables;
import com.melreza.student.bean.TeacherItemBean;
import com.melreza.student.bean.TeacherListBean;
import com.melreza.student.teacher.detail.TeacherDetailActivity;

import java.util.ArrayList;

import image.ImageUrls;

public class TeacherMapFragment extends BasisFragment implements View.OnClickListener,
		AMap.CancelableCallback, AMap.InfoWindowAdapter, AMap.OnInfoWindowClickListener, AMap.OnMapClickListener,
		AMap.OnMapLoadedListener, AMap.OnMarkerClickListener {

	/** 加载老师头像,并记录对应的地图标记 */
	class MarkerBitmapView extends DisplayView {
		/**
		 * Set in drawMarkers to the marker this avatar load belongs to, so code receiving the
		 * loaded view can find that marker.
		 */
		Marker marker;

		public MarkerBitmapView(String... urls) {
			super(urls);
		}
	}

	private MapView mapView;
	private AMap map;

	private String areaId;
	private LatLng location;
	/**
	 * Assigned in onAttach; the cast means this fragment can only attach to a TeacherNearActivity.
	 */
	TeacherNearActivity activity;

	private TeacherListBean listData;

	/**
	 * Teacher markers from the last draw, removed before each redraw; the location marker is not
	 * kept here.
	 */
	private ArrayList<Marker> markers = new ArrayList<Marker>();

	private OnSimpleBitmapListener bitmapListener = new MapMarkerBitmapListener(this);

	/**
	 * Marker whose info window is open or pending after a tap; read again when the camera
	 * animation finishes.
	 */
	private Marker selectedMarker;
	private Drawable loadingDrawable, failureDrawable;

	public TeacherMapFragment() {
	}

	public void setAreaId(String areaId) {
		this.areaId = areaId;
	}

	public void setLocation(LatLng location) {
		this.location = location;
		// Reloads only while visible; while hidden, the new value is just stored for the next
		// load.
		if (isVisible()) {
			loadTeachers();
		}
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity = (TeacherNearActivity) activity;
	}

	@Override
	public void initView() {
		super.initView();
		setContentView(R.layout.fragment_teacher_map);
		mapView = (MapView) findViewById(R.id.mapview);
		findViewById(R.id.iv_loc_my).setOnClickListener(this);
		findViewById(R.id.iv_zoom_bigger).setOnClickListener(this);
		findViewById(R.id.iv_zoom_smaller).setOnClickListener(this);
		loadingDrawable = PlaceholderDrawables.getLoadingDrawable(getActivity());
		failureDrawable = PlaceholderDrawables.getFailureDrawable(getActivity());
	}

	@Override
	public void onResume() {
		super.onResume();
		mapView.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
		mapView.onPause();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		mapView.onDestroy();
	}

	@Override
	public void initData(Bundle savedInstanceState) {
		super.initData(savedInstanceState);
		// The MapView gets onCreate before getMap and before the other lifecycle calls forwarded
		// below.
		mapView.onCreate(savedInstanceState);
		if (map == null) {
			map = mapView.getMap();
		}

		setupMap();
		if (location != null) {
			// Opens at zoom 16 around the known location; with no location the map keeps its
			// default view and nothing loads until setLocation arrives while visible.
			map.animateCamera(CameraUpdateFactory.newLatLngZoom(location, 16f));
			loadTeachers();
		}
	}

	private void loadTeachers() {
		HttpParams params = new HttpParams();
		if (location != null) {
			params.put("xy", location.longitude + "," + location.latitude);
		}
		params.put("area_id", areaId);
		params.put("distance_order", "asc");
		// Unlike the list, no page is sent, so the map asks for one batch of 30.
		params.put("pagesize", 30);
		get("http://api.tutorapp.example/teacher/index", params, TeacherListBean.class);
	}

	@Override
	public boolean onShowLoading(int next) {
		return true;
	}

	@Override
	public boolean onHideLoading(int next) {
		return true;
	}

	@Override
	public void onProgress(int current, Object object) {
		super.onProgress(current, object);
		// The response replaces the previous data wholesale, and every marker is rebuilt from it.
		listData = (TeacherListBean) object;
		drawMarkers();
	}

	private void setupMap() {
		map.setOnMapLoadedListener(this);
		map.setOnMarkerClickListener(this);
		map.setOnInfoWindowClickListener(this);
		map.setInfoWindowAdapter(this);
		map.setOnMapClickListener(this);
		map.getUiSettings().setRotateGesturesEnabled(false);
		map.getUiSettings().setTiltGesturesEnabled(false);
		map.getUiSettings().setZoomControlsEnabled(false);
		map.getUiSettings().setScaleControlsEnabled(false);
	}

	private void drawMarkers() {
		for (Marker marker : markers) {
			marker.remove();
		}
		markers.clear();
		// map.clear also removes the location marker, so it is added back at the end of this
		// method.
		map.clear();
		Marker marker;
		int size = listData.getList().size();
		for (int i = 0; i < size; i++) {
			TeacherItemBean item = (TeacherItemBean) listData.getList().get(i);
			// Each teacher gets the generic pin icon right away, plus a 30 by 30 avatar loaded in
			// the background and tied to its marker.
			MarkerBitmapView bitmapView = new MarkerBitmapView(ImageUrls.buildUrl(item.getImage()));
			bitmapView.setWidth(30);
			bitmapView.setHeight(30);
			bitmapView.setFailureDrawable(failureDrawable);
			bitmapView.setLoadingDrawable(loadingDrawable);
			bitmapView.setOnBitmapListener(bitmapListener);
			MarkerOptions markerOptions = new MarkerOptions();
			// LatLng takes latitude first, the reverse of the xy request parameter.
			LatLng location = new LatLng(item.getLatitude(), item.getLongitude());
			BitmapDescriptor markerImage = BitmapDescriptorFactory.fromResource(R.drawable.bg_map_mark);
			markerOptions.position(location).title("请他教").icon(markerImage);
			marker = map.addMarker(markerOptions);
			// getInfoWindow and onInfoWindowClick read back the bean stored here.
			marker.setObject(item);
			markers.add(marker);
			bitmapView.marker = marker;
			BasisApp.bitmapHandler.loadBitmap(bitmapView);
		}
		addLocationMarker();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Deactivates the shared request handler, as the host activity also does in its own
		// onDestroy.
		BasisApp.requestHandler.deactivate();
	}

	@Override
	public View getInfoContents(Marker marker) {
		return null;
	}

	/** 解析信息窗口布局,并设置内容 */
	@Override
	public View getInfoWindow(Marker marker) {
		TeacherItemBean teacher = (TeacherItemBean) marker.getObject();
		View view = null;
		// The location marker carries no bean, so it gets no custom window.
		if (teacher == null) {
			return view;
		}
		view = LayoutInflater.from(activity).inflate(R.layout.popwin_teacher_map, null);
		ImageView image = (ImageView) view.findViewById(R.id.image);
		// The popup requests a 100 by 100 avatar, larger than the 30 by 30 marker image.
		DisplayView imageView = new DisplayView(image, ImageUrls.buildSized(teacher.getImage(), 100, 100));
		imageView.setFailureDrawable(failureDrawable);
		imageView.setLoadingDrawable(loadingDrawable);
		BasisApp.bitmapHandler.loadBitmap(imageView);
		TextView name, year, subject;
		name = (TextView) view.findViewById(R.id.name);
		year = (TextView) view.findViewById(R.id.year);
		subject = (TextView) view.findViewById(R.id.subject);
		name.setText(teacher.getShowName());
		year.setText("教龄：" + teacher.getSeniority());
		subject.setText("授课科目：" + teacher.getSubjectName());
		return view;
	}

	/**
	 * Adds the user's own position as a plain icon marker with no bean attached, so getInfoWindow
	 * returns null for it.
	 */
	private void addLocationMarker() {
		BitmapDescriptor markerImage;
		MarkerOptions markerOptions;
		markerOptions = new MarkerOptions();
		ImageView view = new ImageView(activity);
		view.setImageResource(R.drawable.ic_loc_near_circle);
		markerImage = BitmapDescriptorFactory.fromView(view);
		markerOptions.position(location);
		markerOptions.icon(markerImage);
		map.addMarker(markerOptions);
	}

	@Override
	public void onMapLoaded() {
	}

	@Override
	public void onInfoWindowClick(Marker marker) {
		Intent intent = new Intent(getActivity(), TeacherDetailActivity.class);
		intent.putExtra("teacherId", ((TeacherItemBean) marker.getObject()).getId());
		startActivity(intent);
	}

	@Override
	public boolean onMarkerClick(Marker marker) {
		if (selectedMarker != null) {
			// Closes the previous window only when a different marker is tapped; a repeated tap on
			// the same marker keeps it open.
			if (!selectedMarker.getId().equals(marker.getId())) {
				selectedMarker.hideInfoWindow();
			}
		}
		selectedMarker = marker;
		// Keeps the current zoom and only moves the centre; this fragment is passed as the
		// callback so onFinish can open the window.
		CameraUpdate center = CameraUpdateFactory.newLatLngZoom(marker.getPosition(),
				map.getCameraPosition().zoom);
		map.animateCamera(center, this);
		// Returning true consumes the tap, so the map's default marker handling does not run and
		// the window opens only from onFinish.
		return true;
	}

	@Override
	public void onCancel() {
	}

	@Override
	public void onFinish() {
		// Only onMarkerClick passes this callback, so selectedMarker is set here; an interrupted
		// animation reaches onCancel instead and leaves the window closed.
		selectedMarker.showInfoWindow();
	}

	@Override
	public void onMapClick(LatLng arg0) {
		if (selectedMarker != null) {
			if (selectedMarker.isInfoWindowShown()) {
				selectedMarker.hideInfoWindow();
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.iv_loc_my:
				if (location != null) {
					// Recentres on the user while keeping the current zoom.
					map.animateCamera(CameraUpdateFactory.newLatLngZoom(location,
							map.getCameraPosition().zoom));
				}
				break;
			case R.id.iv_zoom_bigger:
				// Zooms one level about the current centre, e.g. from 16 to 17; the smaller button
				// below goes from 16 to 15.
				map.animateCamera(CameraUpdateFactory.newLatLngZoom(map.getCameraPosition().target,
						map.getCameraPosition().zoom + 1));
				break;
			case R.id.iv_zoom_smaller:
				map.animateCamera(CameraUpdateFactory.newLatLngZoom(map.getCameraPosition().target,
						map.getCameraPosition().zoom - 1));
				break;
		}
	}
}
