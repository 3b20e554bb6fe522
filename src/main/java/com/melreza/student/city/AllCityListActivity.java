/*
 * City picker screen that hands the chosen city back to its caller through setResult and an Intent
 * extra named "city". On start it reverse-geocodes the device location to show the current city,
 * and it loads the city list from a static cache or saved data. When neither holds a list, or the
 * list's timeout has passed, it fetches the list from the server. onProgress flattens a fetched
 * list into letter header rows, each followed by its cities, and stores it with a one-hour
 * timeout. The search box filters the cities by pinyin, name or short pinyin, and tapping a row
 * returns that city.
 */
package com.melreza.student.city;

import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.belvebex.library.basic.gadget.StringUtils;
import com.belvebex.library.json.JSON;
import com.belvebex.library.json.JsonException;
import com.melreza.student.R;
import com.melreza.student.basis.BasisActivity;
import com.melreza.student.basis.BasisApp;
import com.melreza.student.bean.CityItemBean;
import com.melreza.student.bean.CityListBean;
import com.melreza.student.widget.IndexLetterBar;

import image.LocationHelper;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Map;

public class AllCityListActivity extends BasisActivity implements View.OnClickListener,
		AdapterView.OnItemClickListener, IndexLetterBar.OnLetterChangeListener, LocationHelper.LocationCallback {

	TextView gpsCityNameView;
	String gpsCityName;

	private ListView cityListView;
	/**
	 * 城市列表缓存，多个页面实例共用。
	 */
	private static CityListBean cityListBean;
	private CityListAdapter cityAdapter;
	private IndexLetterBar letterBar;
	private LetterIndexAdapter letterAdapter;
	private EditText keywordEdit;
	/**
	 * Comes from the launching intent and is passed to each CityListAdapter the screen creates.
	 */
	private boolean isShowOpendStatus = false;

	@Override
	public void initView() {
		super.initView();

		setContentView(R.layout.activity_city_list);

		setTitle("选择城市");
		initBackButton();

		gpsCityNameView = (TextView) findViewById(R.id.gps_city_name_tv);
		gpsCityNameView.setOnClickListener(this);

		keywordEdit = (EditText) findViewById(R.id.edit_keyword);
		findViewById(R.id.tv_search).setOnClickListener(this);

		cityListView = (ListView) findViewById(R.id.listview);
		cityListView.setOnItemClickListener(this);

		letterBar = (IndexLetterBar) findViewById(R.id.indexletterbar);
		letterBar.setOnLetterChangeListener(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		System.out.println("deactivate");
		// Stops location updates on teardown, matching the startLocation call made in initData
		// when no last location was known.
		BasisApp.requestHandler.deactivate();
	}

	@Override
	public void initData(Bundle bundle) {
		super.initData(bundle);
		isShowOpendStatus = getIntent().getBooleanExtra("isShowOpendStatus", false);
		// A known last location is geocoded at once; otherwise startLocation is called and
		// onLocationChanged geocodes the first fix.
		if (BasisApp.requestHandler.getLastLocation() != null)
			reverseGeocode((Location) BasisApp.requestHandler.getLastLocation());
		else
			BasisApp.requestHandler.startLocation(this);
		if (cityListBean == null) {
			cityListBean = CityListBean.readAll();
		}
		// A missing or expired list triggers a request, and the adapters are then built in
		// onProgress. An expired list stays in the static field, so search still works on it.
		if (cityListBean == null || cityListBean.getTimeout() < System.currentTimeMillis()) {
			requestCityList();
		} else {
			cityAdapter = new CityListAdapter(this, cityListBean.getCityList(), isShowOpendStatus);
			cityListView.setAdapter(cityAdapter);
			letterAdapter = new LetterIndexAdapter(this, cityListBean.getLetterList());
			letterBar.setAdapter(letterAdapter);
		}
	}

	private void reverseGeocode(Location location) {
		if (location != null) {
			LatLonPoint lp = new LatLonPoint(location.getLatitude(), location.getLongitude());
			GeocodeSearch geocoderSearch = new GeocodeSearch(this);
			geocoderSearch.setOnGeocodeSearchListener(new ReverseGeocodeListener(this));
			// Uses a 1000 search radius with the autonavi coordinate type; the answer arrives
			// asynchronously in ReverseGeocodeListener.
			RegeocodeQuery query = new RegeocodeQuery(lp, 1000, "autonavi");
			geocoderSearch.getFromLocationAsyn(query);
		}
	}

	@Override
	public void onLetterChanged(int position) {
		if (letterAdapter != null) {
			// Each header row stores its own index in the flat list, so choosing a letter scrolls
			// the list to that header.
			CityItemBean item = letterAdapter.getLetter(position);
			cityListView.setSelection(item.getSelection());
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_search:
			filterCities();
			break;
		case R.id.gps_city_name_tv:
			// Acts only when the list is loaded and a city name is known; a name the adapter can't
			// find shows a toast and leaves the picker open.
			if (cityAdapter != null && !StringUtils.isEmpty(gpsCityName)) {
				int position = cityAdapter.findCityPosition(gpsCityName);
				if (position != -1) {
					CityItemBean bean = cityAdapter.getCity(position);
					Intent intent = new Intent();
					intent.putExtra("city", bean);
					setResult(RESULT_OK, intent);
					finish();
					return;
				}
				showToast("找不到城市");
			}
			break;
		}
	}

	/**
	 * Reused by each search and cleared before it is filled again.
	 */
	private ArrayList<CityItemBean> filteredCities = new ArrayList<CityItemBean>();

	private void filterCities() {
		if (cityListBean == null) {
			return;
		}
		String keyword = keywordEdit.getText().toString();
		if (!TextUtils.isEmpty(keyword)) {
			filteredCities.clear();
			for (CityItemBean item : cityListBean.getCityList()) {
				// The keyword is upper-cased with Locale.US before any comparison, so "bj" is
				// tested as "BJ" against the pinyin, name and short pinyin fields.
				keyword = keyword.toUpperCase(Locale.US);
				// A city is added at most once, by the first of the three fields that contains the
				// keyword.
				if (item.getPinyin() != null && item.getPinyin().contains(keyword)) {
					filteredCities.add(item);
				} else if (item.getName() != null && item.getName().contains(keyword)) {
					filteredCities.add(item);
				} else if (item.getPinyinSimple() != null && item.getPinyinSimple().contains(keyword)) {
					filteredCities.add(item);
				}
			}
			cityAdapter = new CityListAdapter(this, filteredCities, isShowOpendStatus);
			// The letter bar is hidden while results are filtered, since its positions point into
			// the full list.
			letterBar.setVisibility(View.GONE);
		} else {
			// An empty keyword brings back the full list and the letter bar.
			cityAdapter = new CityListAdapter(this, cityListBean.getCityList(), isShowOpendStatus);
			letterBar.setVisibility(View.VISIBLE);
		}
		cityListView.setAdapter(cityAdapter);
	}

	private void requestCityList() {
		get("http://api.tutorapp.example/other/get_city_list", CityListBean.class);
	}

	@Override
	public Object fetchData(String httpResult, Class<?> cls) {
		Object result = null;
		try {
			result = JSON.parseObject(httpResult, cls);
		} catch (JsonException e) {
			// 解析失败时返回 null
		}
		return result;
	}

	@Override
	public boolean isHandled(int method, Object bean) {
		// fetchData returns null on a JSON error, so that path is handled as a failed request.
		if (bean == null)
			onFinish(method, null);
		else {
			CityListBean response = (CityListBean) bean;
			// Status 200 loads the list, 202 sends the user to log in, and any other code shows
			// the server's status text; true is returned in every case.
			if (response.getStatusCode() == 200) {
				onProgress(method, bean);
			} else if (response.getStatusCode() == 202) {
				startLogin();
			} else {
				Toast.makeText(this, response.getStatusInfo(), Toast.LENGTH_SHORT).show();
			}
		}
		return true;
	}

	@Override
	public void onProgress(int method, Object bean) {
		cityListBean = (CityListBean) bean;
		int index = 0;
		// Each entry adds one header row and then its cities, so the index moves on by count + 1.
		// For example, A with 3 cities and B with 2 put A at 0, its cities at 1–3, and B at 4.
		for (Map.Entry<String, ArrayList<CityItemBean>> item : cityListBean.getCityData().entrySet()) {
			// 字母标题项
			CityItemBean letter = new CityItemBean();
			letter.setLetter(item.getKey());
			letter.setSelection(index);
			letter.setCount(item.getValue().size());
			letter.setType(0);
			index += letter.getCount() + 1;
			cityListBean.getLetterList().add(letter);
			cityListBean.getCityList().add(letter);
			cityListBean.getCityList().addAll(item.getValue());
		}
		// 缓存一个小时。
		cityListBean.setTimeout(System.currentTimeMillis() + 1000 * 60 * 60);
		// Saved together with its timeout, so initData can reuse the list without a request until
		// that hour is up.
		cityListBean.saveAll();
		cityAdapter = new CityListAdapter(this, cityListBean.getCityList(), isShowOpendStatus);
		cityListView.setAdapter(cityAdapter);
		letterAdapter = new LetterIndexAdapter(this, cityListBean.getLetterList());
		letterBar.setAdapter(letterAdapter);
	}

	@Override
	public void onStatusChanged(int method) {
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent();
		// position indexes whichever adapter is current, so after a search it picks the city from
		// the filtered list.
		intent.putExtra("city", cityAdapter.getCity(position));
		setResult(RESULT_OK, intent);
		finish();
	}

	@Override
	public void onLocationChanged(AMapLocation location) {
		// An AMapLocation is a Location, so it goes straight to geocoding; deactivate then ends
		// updates after this first fix.
		reverseGeocode((Location) location);
		System.out.println("onLocationSuccess");
		System.out.println("deactivate");
		BasisApp.requestHandler.deactivate();
	}
}
