/*
 * Shows nearby teachers as markers on an AMap map centred on the user's position. initData takes a
 * starting position from requestHandler's fix or the login user's stored coordinates, centres the
 * camera, requests teachers for that position, and starts location updates. Each onLocationChanged
 * replaces myLocation and requests again. Each result in onProgress clears the map and adds one
 * marker per teacher plus one for the user. Tapping a marker centres on it, and when the animation
 * finishes its info window is shown; that window is built in getInfoWindow, and clicking it opens
 * the teacher's detail screen.
 */
package com.melreza.student.teacher.map;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.MapsInitializer;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.belvebex.library.bitmap.OnSimpleBitmapListener;
import com.belvebex.library.bitmap.view.DisplayView;
import com.belvebex.library.http.HttpParams;
import com.melreza.student.R;
import com.melreza.student.basis.BasisActivity;
import com.melreza.student.basis.BasisApp;
import com.melreza.student.basis.PlaceholderDrawables;
import com.melreza.student.bean.TeacherItemBean;
import com.melreza.student.bean.TeacherListBean;
import com.melreza.student.teacher.detail.TeacherDetailActivity;

import image.ImageStorage;
import image.ImageUrls;
import image.LocationHelper;

import java.util.ArrayList;

/**
 * 老师地图
 ***/
public class TeacherMapActivity extends BasisActivity implements
		View.OnClickListener, AMap.CancelableCallback, AMap.InfoWindowAdapter,
		AMap.OnInfoWindowClickListener, AMap.OnMapClickListener, AMap.OnMapLoadedListener,
		AMap.OnMarkerClickListener, LocationHelper.LocationCallback {
	final static String TAG = TeacherMapActivity.class.getSimpleName();
	/**
	 * The MapView needs its lifecycle calls forwarded from the activity's onResume, onPause,
	 * onSaveInstanceState and onDestroy.
	 */
	private MapView mapView;
	private TeacherListBean teacherList; // 老师列表
	private AMap map;
	private LatLng myLocation; // 我的位置
	/**
	 * Set in onMarkerClick; onFinish shows its info window once the camera animation ends.
	 */
	private Marker selectedMarker;
	/**
	 * Holds only teacher markers, so they can be removed before a redraw; the user's own marker is
	 * not kept here.
	 */
	private ArrayList<Marker> markers = new ArrayList<Marker>();
	private OnSimpleBitmapListener bitmapListener = new MarkerBitmapListener(
			this);
	private Drawable loadingDrawable;
	private Drawable failureDrawable;

	@Override
	protected void onResume() {
		super.onResume();
		mapView.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		mapView.onPause();
	}

	@Override
	public void initView() {
		super.initView();
		setContentView(R.layout.activity_teacher_map);
		setTitle("附近老师");
		initBackButton(); // 初始化返回按钮
		// Assigned before mapView.onCreate runs in initData.
		MapsInitializer.sdcardDir = ImageStorage.getStorageDir(this);
		mapView = (MapView) findViewById(R.id.mapview);
		findViewById(R.id.iv_loc_my).setOnClickListener(this);
		findViewById(R.id.iv_zoom_bigger).setOnClickListener(this);
		findViewById(R.id.iv_zoom_smaller).setOnClickListener(this);

		// These placeholders are shared by the marker avatars and the info-window images.
		loadingDrawable = PlaceholderDrawables.getLoadingDrawable(this);
		failureDrawable = PlaceholderDrawables.getFailureDrawable(this);
	}

	@Override
	public void initData(Bundle savedInstanceState) {
		super.initData(savedInstanceState);
		// Receives the saved state, and must run before getMap.
		mapView.onCreate(savedInstanceState);
		if (map == null) {
			map = mapView.getMap();
		}
		setMapListeners();
		// Failures in centring or requesting are caught and printed, so startLocation below still
		// runs.
		try {
			// Both sources are read latitude first, in the order LatLng takes.
			if (BasisApp.requestHandler.getLatitude() != 0.0
					&& BasisApp.requestHandler.getLongitude() != 0.0) {
				myLocation = new LatLng(BasisApp.requestHandler
						.getLatitude(), BasisApp.requestHandler.getLongitude());
			} else if (BasisApp.loginUser != null && BasisApp.loginUser.getUserInfo() != null){
				myLocation = new LatLng(BasisApp.loginUser.getUserInfo()
						.getLatitude(),
						BasisApp.loginUser.getUserInfo().getLongitude());
			}
			map.animateCamera(CameraUpdateFactory.newLatLngZoom(myLocation,
					16.0f));
			requestNearbyTeachers();
		} catch (Exception exception) {
			exception.printStackTrace();
		}
		// Fixes arrive in onLocationChanged, and onDestroy calls deactivate.
		BasisApp.requestHandler.startLocation(this);
	}

	private void requestNearbyTeachers() {
		HttpParams params = new HttpParams();
		// xy is sent as latitude then longitude, for example "31.2,121.4". The request has no task
		// id, so onProgress treats every result as a teacher list.
		params.put("xy", myLocation.latitude + "," + myLocation.longitude);
		this.get("http://api.melreza.com/teacher/index", params,
				TeacherListBean.class);
	}

	@Override
	public boolean onShowLoading(int taskId) {
		// Returns true for every task id; this screen has no list indicator to route to.
		return true;
	}

	@Override
	public boolean onHideLoading(int taskId) {
		return true;
	}

	@Override
	public void onProgress(int taskId, Object result) {
		super.onProgress(taskId, result);
		teacherList = (TeacherListBean) result;
		addTeacherMarkers();
	}

	private void setMapListeners() {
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

	private void addTeacherMarkers() {
		// The tracked markers are removed first. map.clear then also drops the previous user
		// marker, which addCurrentLocationMarker adds again.
		for (Marker marker : markers) {
			marker.remove();
		}
		markers.clear();
		map.clear();
		int count = teacherList.getList().size();
		for (int i = 0; i < count; i++) {
			TeacherItemBean teacher = teacherList.getList().get(i);
			// Each marker's avatar is loaded into a MarkerBitmapView; its marker field is set
			// below, after addMarker, and before loading starts.
			MarkerBitmapView imageView = new MarkerBitmapView(
					ImageUrls.buildUrl(teacher.getImage()));
			imageView.setWidth(30);
			imageView.setHeight(30);
			imageView.setFailureDrawable(failureDrawable);
			imageView.setLoadingDrawable(loadingDrawable);
			imageView.setOnBitmapListener(bitmapListener);
			MarkerOptions markerOpt = new MarkerOptions();
			LatLng latLng = new LatLng(teacher.getLatitude(),
					teacher.getLongitude());
			BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory
					.fromResource(R.drawable.bg_map_mark);
			// Every teacher marker starts with the bg_map_mark icon and the same title.
			markerOpt.position(latLng).title("请他教").icon(bitmapDescriptor);
			Marker marker = map.addMarker(markerOpt);
			// getInfoWindow and onInfoWindowClick read the teacher back from the marker. The
			// user's marker has no object attached.
			marker.setObject(teacher);
			markers.add(marker);
			imageView.marker = marker;
			BasisApp.bitmapHandler.loadBitmap(imageView);
		}
		addCurrentLocationMarker();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		mapView.onSaveInstanceState(outState);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Location updates are stopped before the MapView is destroyed.
		BasisApp.requestHandler.deactivate();
		mapView.onDestroy();
	}

	@Override
	public View getInfoContents(Marker marker) {
		// Returns null because getInfoWindow supplies the whole window.
		return null;
	}

	@Override
	public View getInfoWindow(Marker marker) {
		TeacherItemBean teacher = (TeacherItemBean) marker.getObject();
		View view;
		// A marker without a teacher, such as the user's own, gets no window.
		if (teacher == null) {
			view = null;
		} else {
			view = LayoutInflater.from(this).inflate(
					R.layout.popwin_teacher_map, null);
			ImageView imageView = (ImageView) view.findViewById(R.id.image);
			DisplayView displayView = new DisplayView(imageView,
					ImageUrls
							.buildSized(teacher.getImage(), 100, 100));
			displayView.setFailureDrawable(failureDrawable);
			displayView.setLoadingDrawable(loadingDrawable);
			BasisApp.bitmapHandler.loadBitmap(displayView);
			TextView nameText = (TextView) view.findViewById(R.id.name);
			TextView yearText = (TextView) view.findViewById(R.id.year);
			TextView subjectText = (TextView) view.findViewById(R.id.subject);
			nameText.setText(teacher.getShowName());
			yearText.setText("教龄：" + teacher.getSeniority());
			subjectText.setText("授课科目：" + teacher.getSubjectName());
		}
		return view;
	}

	private void addCurrentLocationMarker() {
		MarkerOptions markerOpt = new MarkerOptions();
		ImageView imageView = new ImageView(this);
		imageView.setImageResource(R.drawable.ic_loc_near_circle);
		BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory
				.fromView(imageView);
		markerOpt.position(myLocation);
		markerOpt.icon(bitmapDescriptor);
		map.addMarker(markerOpt);
	}

	class MarkerBitmapView extends DisplayView {
		Marker marker;

		public MarkerBitmapView(String... strings) {
			super(strings);
		}
	}

	@Override
	public void onMapLoaded() {
	}

	@Override
	public void onLocationChanged(AMapLocation ml) {
		// Every fix replaces the position and requests again, and the result redraws all markers.
		myLocation = new LatLng(ml.getLatitude(), ml.getLongitude());
		requestNearbyTeachers();
	}

	@Override
	public void onStatusChanged(int locationStatus) {
	}

	@Override
	public void onInfoWindowClick(Marker marker) {
		Intent intent = new Intent(this, TeacherDetailActivity.class);
		intent.putExtra("teacherId",
				((TeacherItemBean) marker.getObject()).getId());
		startActivity(intent);
	}

	@Override
	public boolean onMarkerClick(Marker marker) {
		// Tapping a different marker hides the previous marker's window; tapping the same marker
		// again keeps it.
		if (this.selectedMarker != null
				&& !selectedMarker.getId().equals(marker.getId())) {
			this.selectedMarker.hideInfoWindow();
		}
		this.selectedMarker = marker;
		CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(
				marker.getPosition(), map.getCameraPosition().zoom);
		map.animateCamera(cameraUpdate, this);
		// Returning true marks the click as handled, so the info window appears from onFinish
		// rather than at once.
		return true;
	}

	@Override
	public void onCancel() {
	}

	@Override
	public void onFinish() {
		// Only onMarkerClick passes this activity as the animation callback, so selectedMarker is
		// set by the time this runs.
		selectedMarker.showInfoWindow();
	}

	@Override
	public void onMapClick(LatLng latLng) {
		if (selectedMarker != null && selectedMarker.isInfoWindowShown()) {
			selectedMarker.hideInfoWindow();
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.iv_loc_my:
			// 我的位置
			if (myLocation != null) {
				map.animateCamera(CameraUpdateFactory.newLatLngZoom(myLocation,
						map.getCameraPosition().zoom));
			}
			break;
		case R.id.iv_zoom_bigger: // 地图放大
			map.animateCamera(CameraUpdateFactory.newLatLngZoom(map
					.getCameraPosition().target, map.getCameraPosition().zoom + 1));
			break;
		case R.id.iv_zoom_smaller: // 地图缩小
			map.animateCamera(CameraUpdateFactory.newLatLngZoom(map
					.getCameraPosition().target, map.getCameraPosition().zoom - 1));
			break;
		default:
			break;
		}
	}
}
