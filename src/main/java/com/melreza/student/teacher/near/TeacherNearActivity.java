/*
 * Hosts the nearby-teacher screen, switching between the list and map fragments with the top-bar
 * button and giving both the same area id and location. It seeds the location from the request
 * handler or the saved user profile, then starts live location updates that push each new fix to
 * both fragments.
 */
package com.melreza.student.teacher.near;

import android.os.Bundle;
import android.view.View;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.model.LatLng;
import com.melreza.student.R;
import com.melreza.student.basis.BasisApp;
import com.melreza.student.basis.BasisFragmentActivity;

import image.LocationHelper;

public class TeacherNearActivity extends BasisFragmentActivity implements View.OnClickListener,
		LocationHelper.LocationCallback {

	private static final int MODE_MAP = 1;
	private static final int MODE_LIST = 2;

	/**
	 * Starts in list mode, matching the map icon set in initView and the list fragment shown by
	 * initData.
	 */
	private int viewMode = MODE_LIST;
	private String cityId;
	private LatLng location;

	private TeacherListNearFragment listFragment;
	private TeacherMapFragment mapFragment;

	public String getCityId() {
		return cityId;
	}

	@Override
	public void initView() {
		super.initView();
		setContentView(R.layout.activity_teacher_near);
		setFragmentContainer(R.id.content);
		setTitle("附近老师");
		initBackButton();
		setRightButton(R.drawable.ic_map_circle_white, this);
		initFragments();
	}

	private void initFragments() {
		mapFragment = new TeacherMapFragment();
		listFragment = new TeacherListNearFragment();
	}

	@Override
	public void initData(Bundle savedInstanceState) {
		super.initData(savedInstanceState);
		cityId = getIntent().getStringExtra("cityId");
		listFragment.setAreaId(cityId);
		mapFragment.setAreaId(cityId);

		try {
			// A zero latitude or longitude is treated as no fix, so the logged-in user's saved
			// coordinates are used instead; without user info the location stays null.
			if (BasisApp.requestHandler.getLatitude() == 0 || BasisApp.requestHandler.getLongitude() == 0) {
				if (BasisApp.loginUser != null && BasisApp.loginUser.getUserInfo() != null) {
					location = new LatLng(BasisApp.loginUser.getUserInfo().getLatitude(), BasisApp.loginUser
							.getUserInfo().getLongitude());
				}
			} else {
				location = new LatLng(BasisApp.requestHandler.getLatitude(), BasisApp.requestHandler.getLongitude());
			}
			// Both fragments get the same value, possibly null, before the list fragment is first
			// shown.
			listFragment.setLocation(location);
			mapFragment.setLocation(location);
		} catch (Exception e) {
			e.printStackTrace();
		}

		BasisApp.requestHandler.startLocation(this);
		showFragment(listFragment, "list");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		BasisApp.requestHandler.deactivate();
	}

	@Override
	public void onLocationChanged(AMapLocation location) {
		this.location = new LatLng(location.getLatitude(), location.getLongitude());
		// The list only stores the new location for its next load, while the map reloads at once
		// if it is visible.
		listFragment.setLocation(this.location);
		mapFragment.setLocation(this.location);

	}

	@Override
	public void onStatusChanged(int status) {
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.iv_topbar_right:
				// Each tap flips the mode and sets the button to the icon of the other view.
				switch (viewMode) {
					case MODE_MAP:
						viewMode = MODE_LIST;
						setRightButton(R.drawable.ic_map_circle_white, this);
						showFragment(listFragment, "list");
						break;
					case MODE_LIST:
						viewMode = MODE_MAP;
						setRightButton(R.drawable.ic_list_circle_white, this);
						showFragment(mapFragment, "map");
						break;
				}
				break;
		}
	}
}
