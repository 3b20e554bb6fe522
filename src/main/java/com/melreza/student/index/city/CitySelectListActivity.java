/*
 * Lets the user pick a city and returns it to the caller as a "city" extra with RESULT_OK. The
 * city list comes from a local cache when it was loaded under an hour ago; otherwise it is
 * fetched, stamped with its load time and saved. Alongside it, a location fix from the shared
 * BasisApp.requestHandler, either the last known one or a fresh request, is reverse-geocoded
 * through GeocodeSearch. Tapping the GPS city text looks that city name up in the loaded list.
 * Location updates are stopped on the first fix and again in onDestroy.
 */
package com.melreza.student.index.city;

import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.belvebex.library.basic.gadget.StringUtils;
import com.melreza.student.R;
import com.melreza.student.basis.BasisActivity;
import com.melreza.student.basis.BasisApp;
import com.melreza.student.bean.CityIndexListBean;
import com.melreza.student.bean.CityItemBean;
import com.melreza.student.widget.IndexScrollBar;

import image.LocationHelper;

/**
 * 城市选择
 */
public class CitySelectListActivity extends BasisActivity implements View.OnClickListener, AdapterView.OnItemClickListener, LocationHelper.LocationCallback {

	/**
	 * Request code for the city list fetch, used in onProgress.
	 */
	static final int REQ_CITY_LIST = 12;

	CityListAdapter cityAdapter;

	IndexScrollBar indexScrollBar;
	
	CityIndexListBean cityIndexList;
	
	/** 城市列表 */
	ListView cityListView;
	
	/**
	 * gps城市名称
	 */
	TextView gpsCityText;
	
	/**
	 * gps城市名称
	 */
	String gpsCityName;

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// 关闭定位功能
		BasisApp.requestHandler.deactivate();
	}

	@Override
	public void initView() {
		super.initView();

		setContentView(R.layout.activity_city_select_list);

		setTitle("城市选择");
		initBackButton();
		
		// gps城市名称
		gpsCityText = (TextView) findViewById(R.id.gps_city_name_tv);
		gpsCityText.setOnClickListener(this);
		
		// 开启定位功能
		if(BasisApp.requestHandler.getLastLocation() != null){
			// onLocationChanged passes an AMapLocation into the same locateCity(Location), so both
			// paths share one geocoding step.
			locateCity((Location) BasisApp.requestHandler.getLastLocation());
		} else {
			BasisApp.requestHandler.startLocation(this);
		}

		// 右边选择的条
		indexScrollBar = (IndexScrollBar) findViewById(R.id.index_scrollbar);
		indexScrollBar
				.setOnTouchLetterChangeListenner(new IndexScrollListener(this));

		cityListView = (ListView) findViewById(R.id.city_lv);
		cityListView.setOnItemClickListener(this);
	}
	
	/**
	 * 定位所在城市
	 * @param loc
	 */
	private void locateCity(Location loc){
		if(loc != null){
			LatLonPoint point = new LatLonPoint(loc.getLatitude(), loc.getLongitude());
			GeocodeSearch search = new GeocodeSearch(this);
			search.setOnGeocodeSearchListener(new GeocodeListener(this));
			// Reverse-geocodes within a 1000 m radius, with the point given in "autonavi"
			// coordinates. The reply goes to GeocodeListener.
			RegeocodeQuery query = new RegeocodeQuery(point, 1000, "autonavi");
			search.getFromLocationAsyn(query);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// gps选择城市
		case R.id.gps_city_name_tv:
			// Tapping does nothing until both the city list is loaded and a GPS city name is
			// known.
			if(cityAdapter != null && !StringUtils.isEmpty(gpsCityName)){
				int position = cityAdapter.getCityPosition(gpsCityName);
				// -1 means the GPS city is not in the list, so the user is told it is not yet
				// available.
				if(position != -1){
					CityItemBean cityBean = cityAdapter.getCity(position);
					Intent intent = new Intent();
					intent.putExtra("city", cityBean);
					setResult(RESULT_OK, intent);
					finish();
				} else {
					showToast("当前城市尚未开通，敬请期待");
				}
			}
			break;
		default:
			break;
		}
	}
	

	private void placeholder() {
	}

	@Override
	public void initData(Bundle savedInstanceState) {
		super.initData(savedInstanceState);
		try {
			cityIndexList = CityIndexListBean.read(this);
			// 判断城市列表信息是否过期
			if (cityIndexList == null||cityIndexList.getLoadTime()+3600*1000l<System.currentTimeMillis()) {
				get("http://api.service.example/other/get_city",CityIndexListBean.class,REQ_CITY_LIST);
			} else {
				cityAdapter = new CityListAdapter(this, cityIndexList);
				cityListView.setAdapter(cityAdapter);
				// The letter index bar is shown only when the list has at least one entry.
				if(cityAdapter.getCount()!=0){
					indexScrollBar.setVisibility(View.VISIBLE);
				}
			}
		} catch (Exception e) {
			// Any failure reading the cache falls back to fetching the list.
			e.printStackTrace();
			get("http://api.service.example/other/get_city",CityIndexListBean.class,REQ_CITY_LIST);
		}
	}

	@Override
	public void onProgress(int whatAction, Object result) {
		super.onProgress(whatAction, result);
		switch (whatAction) {
		case REQ_CITY_LIST:
			cityIndexList = (CityIndexListBean) result;
			// The load time is stamped before saving, so the expiry check in initData works on the
			// next open.
			cityIndexList.setLoadTime(System.currentTimeMillis());
			cityIndexList.save(this);//数据写入本地
			cityAdapter = new CityListAdapter(this, cityIndexList);
			cityListView.setAdapter(cityAdapter);
			if(cityAdapter.getCount()!=0){
				indexScrollBar.setVisibility(View.VISIBLE);
			}
			break;
		default:
			break;
		}
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		CityItemBean cityBean = cityAdapter.getCity(position);
		Intent intent = new Intent();
		intent.putExtra("city", cityBean);
		setResult(RESULT_OK, intent);
		finish();
	}
	
	static final int ACTION_NONE = 0;
	static final int ACTION_LOCATE = 1;

	@Override
	public void onLocationChanged(AMapLocation location) {
		// The first fix is geocoded, and location updates are then stopped.
		locateCity(location);
		
		// 关闭定位功能
		BasisApp.requestHandler.deactivate();
	}

	@Override
	public void onStatusChanged(int locationErrCode) {
	}

}
