/*
 * Lets the user pick a location by panning the map under a fixed centre pin, then returns the
 * chosen address text and coordinates to the caller. The map starts at the logged-in user's city,
 * found by geocoding its name, or else at the device position from the shared location handler.
 * Each finished camera move reverse-geocodes the map centre into selectedLatLng and the address
 * label. Typed-address and city searches only move the camera and leave that step to fill the
 * label. pendingInputSearch links a typed search to its follow-up reverse geocode.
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
import com.melreza.student.bean.CityItemBean;
import com.melreza.student.city.AllCityListActivity;

import image.LocationHelper;
import image.NetworkUtils;

public class ChoiseAddressFromMapActivity extends BasisActivity
		implements View.OnClickListener, AMap.OnCameraChangeListener, AMap.OnMapClickListener, AMap.OnMapLoadedListener,
		GeocodeSearch.OnGeocodeSearchListener, LocationHelper.LocationCallback {
	AMap aMap;
	MapView mapView;
	
	ImageView centerPin;
	EditText editAddress;
	TextView addressText;
	TextView cityText;
	
	/**
	 * myLatLng holds the latest device fix and feeds the my-location button; selectedLatLng is the
	 * point returned on confirm, replaced on each camera stop and geocode hit.
	 */
	LatLng myLatLng,selectedLatLng;
	
	GeocodeSearch geocodeSearch;
	
	CityItemBean selectedCity;
	
	/**
	 * Set by a typed-address search; cleared by a failed geocode or by the next reverse-geocode
	 * callback, which while it is set shows the typed text instead of the returned address.
	 */
	boolean pendingInputSearch=false;
	
	boolean showOpenStatus=false;

	@Override
	public void initView() {
		super.initView();
		setContentView(R.layout.activity_choise_address);
		initBackButton();
		cityText=(TextView)findViewById(R.id.tv_city);
		findViewById(R.id.ll_city).setOnClickListener(this);
		findViewById(R.id.iv_loc_my).setOnClickListener(this);
		findViewById(R.id.iv_loc).setOnClickListener(this);
		findViewById(R.id.btn_ok).setOnClickListener(this);
		editAddress = (EditText) findViewById(R.id.et_address_input);
		addressText=(TextView)findViewById(R.id.tv_address_loc);
		centerPin=(ImageView)findViewById(R.id.iv_loc_center);
		mapView=(MapView)findViewById(R.id.mapview);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mapView.onDestroy();
		System.out.println("deactivate");
		BasisApp.requestHandler.deactivate();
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
	public void initData(Bundle arg0) {
		super.initData(arg0);
		
		// 是否显示城市开通状态
		showOpenStatus=getIntent().getBooleanExtra("isShowOpendStatus", false);
		String mTitleStr=getIntent().getStringExtra("title");
		if(StringUtils.isEmpty(mTitleStr))
			setTitle("选择常住地址");
		else
			setTitle(mTitleStr);
		
		// The MapView must get onCreate before getMap and setupMap touch the map, and the view
		// itself is found earlier in initView.
		mapView.onCreate(arg0);
		if(aMap==null)
			aMap=mapView.getMap();
		
		setupMap();
		
		// A cached fix, if any, seeds myLatLng so the camera can move at once; startLocation then
		// sends fresh fixes to onLocationChanged.
		if(BasisApp.requestHandler.getLastLocation()!=null)
			myLatLng=new LatLng(BasisApp.requestHandler.getLatitude(), BasisApp.requestHandler.getLongitude());
		
		BasisApp.requestHandler.startLocation(this);
		
		// A city id of "0" means no city is set, so the map centres on the cached fix at zoom 18
		// instead; with neither, it waits for the first fix.
		if(BasisApp.loginUser!=null && BasisApp.loginUser.getUserInfo()!=null && !BasisApp.loginUser.getUserInfo().getCityId().equals("0")){
			cityText.setText(BasisApp.loginUser.getUserInfo().getCityName());
			geocodeCity(BasisApp.loginUser.getUserInfo().getCityName());
		} else if(myLatLng!=null){
			selectedLatLng=myLatLng;
			moveCamera(myLatLng, 18);
		}
			
		
	}
	
	// zoomLevel为-1时保持当前缩放级别
	private void moveCamera(LatLng target,int zoomLevel){
		// Null targets are ignored. With the current zoom at 15, moveCamera(p, -1) animates to p
		// at zoom 15, while moveCamera(p, 18) zooms to 18. The shared location handler is
		// deactivated after each move.
		if(target!=null){
			CameraUpdate update = CameraUpdateFactory.newLatLngZoom(target,zoomLevel==-1?aMap.getCameraPosition().zoom:zoomLevel);
			aMap.animateCamera(update);
			BasisApp.requestHandler.deactivate();
		}
	}
	
	private void setupMap(){
		aMap.setOnMapLoadedListener(this);
		aMap.setOnMapClickListener(this);
		aMap.setOnCameraChangeListener(this);
		// Rotation and tilt gestures are off, so panning only shifts the point under the pin; only
		// the camera-change listener does any work.
		aMap.getUiSettings().setRotateGesturesEnabled(false);//禁止手势控制的旋转
		aMap.getUiSettings().setTiltGesturesEnabled(false);//禁止手势控制的倾斜
		aMap.getUiSettings().setZoomControlsEnabled(false);//禁止显示默认缩放按钮
		aMap.getUiSettings().setScaleControlsEnabled(false);
	}

	@Override
	public void onMapClick(LatLng arg0) {
		
	}

	@Override
	public void onMapLoaded() {
	}
	
	
	private void startCityPicker(){
    	Intent intent=new Intent(this, AllCityListActivity.class);
    	intent.putExtra("isShowOpendStatus", showOpenStatus);
    	// Request code 15 is matched in onActivityResult to read the picked city.
    	startActivityForResult(intent, 15);
    }
	

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_ok:
			// Confirm needs a non-empty address label and a selected point; cityId is added only
			// if a city was picked on this screen.
			if(StringUtils.isEmpty(addressText.getText().toString().trim())){
				showToast("请先选择地址");
				return;
			}
			Intent intent=new Intent();
			intent.putExtra("address",addressText.getText().toString().trim());
			if(selectedLatLng==null){
				showToast("获取位置坐标失败，请重试");
				return;
			}
			intent.putExtra("lat",selectedLatLng.latitude);
			intent.putExtra("lon",selectedLatLng.longitude);
			if(selectedCity!=null){
				intent.putExtra("cityId",selectedCity.getId());
			}
			// -1 is Activity.RESULT_OK.
			setResult(-1, intent);
			finish();
			break;
		case R.id.ll_city:
			startCityPicker();
			break;
		case R.id.iv_loc:
			geocodeInputAddress();
			break;
		case R.id.iv_loc_my:
			if(myLatLng!=null)
				aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(myLatLng,aMap.getCameraPosition().zoom));
			break;
		default:
			break;
		}
	}
	
	/**
	 * Geocodes a city name, with the query also limited to that city. onGeocodeSearched then moves
	 * the camera, and the camera stop fills the label. An empty name sends nothing.
	 */
	private void geocodeCity(String name){
		if(!NetworkUtils.isNetworkAvailable(this)){
			showToast("网络异常,请检查网络");
			return;
		}
		if(!StringUtils.isEmpty(name)){
			if(geocodeSearch==null)
				geocodeSearch=new GeocodeSearch(this);
			// One GeocodeSearch serves city, typed and reverse queries, so the listener is set
			// again before each one.
			geocodeSearch.setOnGeocodeSearchListener(this);
			
			GeocodeQuery query=new GeocodeQuery(name, null);
			query.setCity(name);
			geocodeSearch.getFromLocationNameAsyn(query);
		}
	}
	
	private void geocodeInputAddress(){
		if(!NetworkUtils.isNetworkAvailable(this)){
			showToast("网络异常,请检查网络");
			return;
		}
		String name=editAddress.getText().toString().trim();
		if(!StringUtils.isEmpty(name)){
			if(geocodeSearch==null)
				geocodeSearch=new GeocodeSearch(this);
			geocodeSearch.setOnGeocodeSearchListener(this);
			
			GeocodeQuery query=new GeocodeQuery(name, null);
			query.setLocationName(name);
			geocodeSearch.getFromLocationNameAsyn(query);
			pendingInputSearch=true;
		}
	}

	@Override
	public void onLocationChanged(AMapLocation loc) {
		if(loc!=null){
			// Only the first fix moves the camera, and it becomes selectedLatLng only if no point
			// was chosen yet; later fixes just refresh myLatLng.
			if(myLatLng==null){
				myLatLng=new LatLng(loc.getLatitude(), loc.getLongitude());
				if(selectedLatLng==null)
					selectedLatLng=myLatLng;
				moveCamera(myLatLng,-1);
			} else {
				myLatLng=new LatLng(loc.getLatitude(), loc.getLongitude());
			}
		}
	}

	@Override
	public void onStatusChanged(int arg0) {
		
	}

	@Override
	public void onCameraChange(CameraPosition arg0) {
		
	}

	@Override
	public void onCameraChangeFinish(CameraPosition target) {
		System.out.println(target);
		// Each time the camera settles, its centre becomes selectedLatLng and is reverse-geocoded
		// with radius 10 in the SDK's own coordinate type.
		if(target!=null && target.target!=null){
			if(geocodeSearch==null)
				geocodeSearch=new GeocodeSearch(this);
			selectedLatLng=target.target;
			RegeocodeQuery query = new RegeocodeQuery(new LatLonPoint(selectedLatLng.latitude, selectedLatLng.longitude), 10, GeocodeSearch.AMAP);
			geocodeSearch.setOnGeocodeSearchListener(this);
			geocodeSearch.getFromLocationAsyn(query);
		}
	}
	
	@Override
	public void onGeocodeSearched(GeocodeResult result, int index) {
		// A result code of 0 is taken as success. A result whose formatted address equals the
		// typed input wins; otherwise the first is used. For input "X Road 5" with results "X
		// Road" and "X Road 5", the second is chosen.
		if (index == 0) {
			if (result.getGeocodeAddressList() != null && result.getGeocodeAddressList().size()!=0) {
				String inputAddress=editAddress.getText().toString().trim();
				for(GeocodeAddress add:result.getGeocodeAddressList()){
					if(add.getFormatAddress().equals(inputAddress)){
						LatLonPoint llp=add.getLatLonPoint();
						selectedLatLng=new LatLng(llp.getLatitude(), llp.getLongitude());
						// The camera move leads to onCameraChangeFinish, which reverse-geocodes
						// this point into the label.
						moveCamera(selectedLatLng,-1);
						return;
					}
				}
				LatLonPoint llp=result.getGeocodeAddressList().get(0).getLatLonPoint();
				selectedLatLng=new LatLng(llp.getLatitude(), llp.getLongitude());
				moveCamera(selectedLatLng,-1);
			}  else 
				if(pendingInputSearch){
					pendingInputSearch=false;
				}
		} else {
			if(pendingInputSearch){
				pendingInputSearch=false;
			}
		}
	}

	// 逆地理编码回调
	@Override
	public void onRegeocodeSearched(RegeocodeResult result, int index) {
		System.out.println("onRegeocodeSearched");
		if (index == 0) {
			if (result != null && result.getRegeocodeAddress() != null ) {
				// After a typed search the label keeps the user's own wording, and clearing the
				// flag lets later pans show formatted addresses again.
				if(pendingInputSearch){
					addressText.setText(editAddress.getText().toString().trim());
					pendingInputSearch=false;
				} else {
					addressText.setText(result.getRegeocodeAddress().getFormatAddress());
				}
			} else {
				if(pendingInputSearch){
					pendingInputSearch=false;
				}
			}
		} else {
			if(pendingInputSearch){
				pendingInputSearch=false;
			}
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if(requestCode==15 && resultCode==RESULT_OK){
			// With RESULT_OK the picker's intent is expected to carry a CityItemBean under "city".
			CityItemBean mBean=(CityItemBean)data.getSerializableExtra("city");
			selectedCity=mBean;
			cityText.setText(mBean.getName());
			// Clearing the label blocks confirm until the new city's centre has been
			// reverse-geocoded.
			addressText.setText(null);
			geocodeCity(mBean.getName());
		} else {
			super.onActivityResult(requestCode, resultCode, data);
		}
		
	}

}
