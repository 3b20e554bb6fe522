/*
 * Lets the user pick an address on a map and returns it with its coordinates. The map starts at a
 * cached or freshly located position; each time the camera stops, its target becomes
 * selectedLatLng and is reverse-geocoded into the address text. Searching a typed address geocodes
 * it and moves the camera to the match, and the fromInput flag makes the following reverse-geocode
 * show the typed text instead of the looked-up one. Confirming returns "address", "lat" and "lon"
 * with RESULT_OK. MapView lifecycle calls are forwarded from initData, onResume, onPause and
 * onDestroy.
 */
package com.melreza.student.user.settings.info;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.belvebex.library.basic.gadget.StringUtils;
import com.melreza.student.R;
import com.melreza.student.basis.BasisActivity;
import com.melreza.student.basis.BasisApp;

import image.LocationHelper;

/**
 * 地址选择器
 */
public class ChoiseMyAddressMapActivity extends BasisActivity implements
		View.OnClickListener, AMap.OnCameraChangeListener, AMap.OnMapClickListener,
		AMap.OnMapLoadedListener, GeocodeSearch.OnGeocodeSearchListener,
		LocationHelper.LocationCallback {

	MapView mapView;
	EditText etAddressInput;
	TextView tvAddressLoc;
	AMap aMap;
	GeocodeSearch geocodeSearch;
	ImageView ivLocCenter;
	/**
	 * selectedLatLng is what confirm returns; myLatLng is the device position used by the
	 * locate-me button and refreshed on every fix.
	 */
	LatLng selectedLatLng, myLatLng;
	/** 标记本次逆地理编码由输入框搜索触发 */
	boolean fromInput = false;
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The MapView is released together with the activity, and the shared location handler is
		// deactivated.
		mapView.onDestroy();
		BasisApp.requestHandler.deactivate();
	}
	
	@Override
	public void initView() {
		super.initView();
		this.setContentView(R.layout.activity_choise_address);
		
		initBackButton();
		
		findViewById(R.id.iv_loc_my).setOnClickListener(this);
		findViewById(R.id.iv_loc).setOnClickListener(this);
		findViewById(R.id.btn_ok).setOnClickListener(this);

		etAddressInput = (EditText) findViewById(R.id.et_address_input);
		tvAddressLoc = (TextView) findViewById(R.id.tv_address_loc);
		ivLocCenter = (ImageView) findViewById(R.id.iv_loc_center);
		
		mapView = (MapView) this.findViewById(R.id.mapview);
	}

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
	public void initData(Bundle savedInstanceState) {
		super.initData(savedInstanceState);
		String title = getIntent().getStringExtra("title");
		if (StringUtils.isEmpty(title)) {
			setTitle("选择常住地址");
		}else {
			setTitle(title);
		}
		
		// mapView.onCreate receives the saved state before getMap and setupMap use the map below.
		mapView.onCreate(savedInstanceState);

		if (aMap == null) {
			aMap = mapView.getMap();
		}

		// 初始化地图以及地图参数
		setupMap();

		// A position already held by the shared handler is used at once at zoom 18; otherwise
		// locating starts and onLocationChanged positions the map when the first fix arrives.
		if (BasisApp.requestHandler.getLastLocation() != null) {
			BasisApp.requestHandler.deactivate();
			myLatLng = new LatLng(BasisApp.requestHandler.getLatitude(),
					BasisApp.requestHandler.getLongitude());
			selectedLatLng = myLatLng;
			moveCamera(myLatLng, 18);
		} else {
			BasisApp.requestHandler.startLocation(this);
		}
	}

	/**
	 * 移动到指定位置 
	 * @param latlng <code>LatLng</code> 要移动到的位置 
	 * @param zoom <code>int</code> 地图缩放，-1 表示保持当前缩放
	 */
	private void moveCamera(LatLng latlng, int zoom) {
		// Zoom -1 keeps the current zoom, so at zoom 15 the camera moves to latlng and stays at
		// 15; a null latlng does nothing. Each move also deactivates the shared location handler.
		if (latlng != null) {
			float level = zoom == -1 ? aMap.getCameraPosition().zoom : zoom;
			CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(
					latlng, level);
			aMap.animateCamera(cameraUpdate);
			BasisApp.requestHandler.deactivate();
		}
	}

	/**
	 * Camera events drive reverse geocoding, so these listeners must be set before the first
	 * camera move in initData.
	 */
	private void setupMap() {
		aMap.setOnMapLoadedListener(this);
		aMap.setOnMapClickListener(this);
		aMap.setOnCameraChangeListener(this);
		aMap.getUiSettings().setRotateGesturesEnabled(false); // 不支持旋转
		aMap.getUiSettings().setTiltGesturesEnabled(false); // 不支持倾斜
		aMap.getUiSettings().setZoomControlsEnabled(false); // 不显示缩放控件
		aMap.getUiSettings().setScaleControlsEnabled(false); // 不显示比例尺
	}

	// ===================================================================================================
	// 地图事件
	// ===================================================================================================
	@Override
	public void onMapClick(LatLng point) {
	}

	@Override
	public void onMapLoaded() {
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_loc_my: { // 定位到自己
			// Does nothing until a fix has set myLatLng; the current zoom is kept.
			if (myLatLng != null) {
				aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(myLatLng,
						aMap.getCameraPosition().zoom));
			} 
			break;
		}
		case R.id.iv_loc: { // 搜索地址
			searchAddress();
			break;
		}
		case R.id.btn_ok: { 
			// The shown address, not the typed input, is checked and returned; an empty address
			// stops before the coordinates are checked.
			if (StringUtils.isEmpty(tvAddressLoc.getText().toString().trim())) {
				showToast("请先选择地址");
				break;
			}
			Intent i = new Intent();
			i.putExtra("address", tvAddressLoc.getText().toString().trim());
			if (selectedLatLng == null) {
				showToast("获取位置坐标失败，请重试");
				break;
			}
			i.putExtra("lat", selectedLatLng.latitude);
			i.putExtra("lon", selectedLatLng.longitude);
			setResult(RESULT_OK, i);
			finish();
			break;
		}
		}

	}

	private void searchAddress() {
		// 首先控制camera移动到该点,之后执行回调
		String addr = etAddressInput.getText().toString().trim();

		if (!StringUtils.isEmpty(addr)) {
			// geocodeSearch is created lazily and shared with reverse geocoding, and the listener
			// is set again before each query.
			if (geocodeSearch == null) {
				geocodeSearch = new GeocodeSearch(this);
			}
			geocodeSearch.setOnGeocodeSearchListener(this);
			GeocodeQuery geocodeQuery = new GeocodeQuery(addr, null);
			geocodeQuery.setLocationName(addr);
			geocodeSearch.getFromLocationNameAsyn(geocodeQuery);
			// Marks the search as typed so the reverse-geocode after the camera move shows the
			// input text.
			fromInput = true;
		}
	}

	@Override
	public void onLocationChanged(AMapLocation location) {
		if (location != null) {
			// Only the first fix moves the camera and sets the selection; later fixes just refresh
			// myLatLng, so the point the user chose stays.
			if (myLatLng == null) {
				myLatLng = new LatLng(location.getLatitude(),
						location.getLongitude());
				selectedLatLng = myLatLng;
				moveCamera(myLatLng, -1);
			} else {
				myLatLng = new LatLng(location.getLatitude(),
						location.getLongitude());
			}
		}
	}

	@Override
	public void onStatusChanged(int code) {
	}

	@Override
	public void onCameraChange(CameraPosition cameraPosition) {
	}

	@Override
	public void onCameraChangeFinish(CameraPosition cameraPosition) {
		System.out.println(cameraPosition);
		if (cameraPosition != null && cameraPosition.target != null) {
			if (geocodeSearch == null) {
				geocodeSearch = new GeocodeSearch(this);
			}
			// Whatever stops the camera, whether a drag, a search or a locate move, makes its
			// centre the selected point.
			selectedLatLng = cameraPosition.target;
			// The 10f argument is the search radius around the centre point.
			RegeocodeQuery query = new RegeocodeQuery(new LatLonPoint(
					selectedLatLng.latitude, selectedLatLng.longitude), 10f,
					GeocodeSearch.AMAP);
			geocodeSearch.setOnGeocodeSearchListener(this);

			geocodeSearch.getFromLocationAsyn(query);
		}
	}

	@Override
	public void onGeocodeSearched(GeocodeResult result, int rCode) {
		// Cleared first so a failed or empty search leaves later camera moves showing looked-up
		// addresses.
		fromInput = false;
		if (rCode == 0) { // 解析成功
			if (result.getGeocodeAddressList() != null
					&& result.getGeocodeAddressList().size() != 0) {
				String addr = etAddressInput.getText().toString().trim();
				// A result whose formatted address equals the typed text exactly wins; otherwise
				// the first result is used.
				for (GeocodeAddress ga : result.getGeocodeAddressList()) {
					if (ga.getFormatAddress().equals(addr)) {
						LatLonPoint llp = ga.getLatLonPoint();
						selectedLatLng = new LatLng(llp.getLatitude(),
								llp.getLongitude());
						fromInput = true;
						moveCamera(selectedLatLng, -1);
						return;
					}
				}
				LatLonPoint llp = result.getGeocodeAddressList().get(0)
						.getLatLonPoint();
				selectedLatLng = new LatLng(llp.getLatitude(),
						llp.getLongitude());
				fromInput = true;
				moveCamera(selectedLatLng, -1);
			}
		}
	}

	@Override
	public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
		if (rCode == 0) { // 解析成功
			if (result != null && result.getRegeocodeAddress() != null) {
				// When a search set fromInput, the box shows the user's own text; the flag is then
				// cleared so later drags show looked-up addresses.
				if (fromInput) {
					tvAddressLoc.setText(etAddressInput.getText().toString()
							.trim());
				} else {
					tvAddressLoc.setText(result.getRegeocodeAddress()
							.getFormatAddress());
				}
				fromInput = false;
			}
		}
	}

}
