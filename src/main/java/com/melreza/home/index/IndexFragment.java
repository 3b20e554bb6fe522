/*
 * Drives the home screen: the city name header, a banner pager with its indicator, a statistics
 * block and a subject grid. onLoadData first binds the CityIndex cached by read(), then requests
 * fresh data for the city in BasicApp.appConfig. onTaskSuccess saves that data and rebinds every
 * view. The data is reloaded when the fragment becomes visible again and when a city is picked in
 * FilterCityActivity. Banner taps come back through onBannerClick, and subject taps open the
 * teacher list.
 */
package com.melreza.home.index;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvebex.library.basic.gadget.DensityUtil;
import com.belvebex.library.http.HttpParams;
import com.melreza.basic.BasicApp;
import com.melreza.basic.BasicFragment;
import com.melreza.city.filter.FilterCityActivity;
import com.melreza.model.Banner;
import com.melreza.model.CityIndex;
import com.melreza.model.CityInfo;
import com.melreza.model.RecordItem;
import com.melreza.model.SubjectItem;
import com.melreza.student.R;
import com.melreza.teachers.TeacherListActivity;
import com.melreza.web.ArticleActivity;
import com.melreza.web.WebActivity;
import com.melreza.widget.LayoutGridView;
import com.melreza.widget.ScrollViewPager;
import com.melreza.widget.ViewPagerIndicator;

public class IndexFragment extends BasicFragment implements ViewPager.OnPageChangeListener, View.OnClickListener, AdapterView.OnItemClickListener {
	
	private TextView cityNameView;
	
	private ImageView searchView;

	private ScrollViewPager bannerPager;

	private ViewPagerIndicator bannerIndicator;
	
	private LinearLayout statisticsLayout;
	
	private ImageView dividerView;
	
	private TextView teacherCountView;
	
	private TextView cityView;
	
	private TextView classHourView;
	
	private LayoutGridView subjectGrid;

	/**
	 * Holds the last cached or downloaded home data. It stays null until read() or the network
	 * supplies one.
	 */
	private CityIndex homeData;

  	@Override
  	public void onInitViews() {
    	setContentView(R.layout.fragment_index);
    	
    	cityNameView = (TextView) findViewById(R.id.tv_city_name);
    	cityNameView.setOnClickListener(this);
    	searchView = (ImageView) findViewById(R.id.iv_search);
    	searchView.setOnClickListener(this);
    	
    	bannerPager = (ScrollViewPager) findViewById(R.id.viewpager_banner);
    	// The pager's height is its width divided by 2.667, so a short side of 1080 gives 404
    	// pixels.
    	FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(BasicApp.screenShortSide, (int) (BasicApp.screenShortSide / 2.667));
    	bannerPager.setLayoutParams(lp);
    	bannerPager.addOnPageChangeListener(this);
    	bannerIndicator = (ViewPagerIndicator) findViewById(R.id.viewpager_indicator);

    	statisticsLayout = (LinearLayout) findViewById(R.id.ll_statistics);
    	dividerView = (ImageView) findViewById(R.id.iv_divider);
    	teacherCountView = (TextView) findViewById(R.id.tv_user_count);
    	cityView = (TextView) findViewById(R.id.tv_city);
    	classHourView = (TextView) findViewById(R.id.tv_class_hour);
    	
		subjectGrid = (LayoutGridView) findViewById(R.id.gridview);
		subjectGrid.setColumn(3);
		// The first spacing is a twelfth of the short side (1080 gives 90), and the second is 10dp
		// converted to pixels.
		subjectGrid.setSpacing(BasicApp.screenShortSide / 12, (int) DensityUtil.dpToPx(BasicApp.instance, 10f));
		subjectGrid.setOnItemClickListener(this);
  	}

  	@Override
  	public void onLoadData(Bundle savedInstanceState) {
  		// The result may be null before any home data has been saved. bindHomeData then leaves the
  		// views as they are.
  		homeData = CityIndex.read();

  		// The cached data is bound before loadHome so the screen has content while the request
  		// runs.
  		updateCityName();
  		bindHomeData();

  		loadHome();
  	}
  	
  	@Override
 	public void onHiddenChanged(boolean hidden) {
 		super.onHiddenChanged(hidden);
 		
 		// The city may have changed while the fragment was hidden, so the header and data are
 		// refreshed only when it is shown again.
 		if (!hidden) {
 			updateCityName();
 			
 			loadHome();
 		}
 	}
  	
  	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.tv_city_name:
		    	Intent intent = new Intent(getActivity(), FilterCityActivity.class);
		    	// Request code 11 is what onActivityResult matches to apply the chosen city.
		    	startActivityForResult(intent, 11);
			break;
			case R.id.iv_search:
				Intent intent2 = new Intent(getActivity(), TeacherListActivity.class);
				intent2.putExtra("isSearch", true);
				startActivity(intent2);
			break;
		}
	}

  	private void loadHome() {
  		HttpParams params = new HttpParams();
		// BasicApp.appConfig must be non-null here and in updateCityName.
		params.put("city_id", BasicApp.appConfig.getCityId());
		
		get("http://api.tutor-app.example/student/home", params, CityIndex.class);
  	}

	/**
	 * The home request shows no loading state at start or end.
	 */
	@Override
	public void onTaskStart(int taskId) {
	}

	@Override
	public void onTaskEnd(int taskId) {
	}

	@Override
	public void onTaskSuccess(int taskId, Object result) {
		// Any success result is cast to CityIndex, because loadHome is the only request this
		// fragment makes.
		homeData = (CityIndex) result;
		// Saved so the next onLoadData can show this data before the network answers.
		homeData.save();
		
		bindHomeData();
	}
 
  	private void updateCityName() {
  		cityNameView.setText(BasicApp.appConfig.getCityName());
  	}
  	
  	private void bindHomeData() {
  		// Both adapters need the activity: BannerPagerAdapter leaves its fields null without one,
  		// and SubjectGridAdapter takes it as its context.
  		if (homeData != null && getActivity() != null) {
  			if (homeData.isShowStatistics()) {
  				statisticsLayout.setVisibility(View.VISIBLE);
  				dividerView.setVisibility(View.VISIBLE);
  			} else {
  				statisticsLayout.setVisibility(View.GONE);
  				dividerView.setVisibility(View.GONE);
  			}
  			
  			// A new adapter is set on each bind, so the pager starts over with the fresh banner
  			// list.
  			bannerPager.setAdapter(new BannerPagerAdapter(this, homeData.getBannerList()));
  			
  			if (homeData.getBannerList() != null) {
  				// The indicator gets the real banner count, not the pager's count, which can be
  				// Integer.MAX_VALUE.
  				bannerIndicator.setCount(homeData.getBannerList().size());
  			} else {
  				bannerIndicator.setCount(0);
  			}
  			
  			teacherCountView.setText(homeData.getCityTeacherCount());
			// A fixed suffix is appended to the city name returned by the server.
			cityView.setText(homeData.getCityName() + "老师");
			classHourView.setText(homeData.getCityClassHour());
  		
			subjectGrid.setAdapter(new SubjectGridAdapter(getActivity(), homeData));
  		}
  	}

	/**
	 * The position is already reduced modulo the banner count, so it indexes the list directly.
	 * Banner types other than "browser" and "page" do nothing.
	 */
	public void onBannerClick(int position) {
		if (homeData == null || homeData.getBannerList() == null)
			return;

		Banner banner = homeData.getBannerList().get(position);
		
		if ("browser".equals(banner.getType())) {
			Intent intent = new Intent(getActivity(), WebActivity.class);
			intent.putExtra("title", banner.getTitle());
			// For "browser" the content is used as the page URL, while for "page" it is passed as
			// the article type.
			intent.putExtra("url", banner.getContent());
			startActivity(intent);
		} else if ("page".equals(banner.getType())) {
			Intent intent = new Intent(getActivity(), ArticleActivity.class);
            intent.putExtra("title", getString(R.string.view_more));
            intent.putExtra("type", banner.getContent());
            startActivity(intent);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(getActivity(), TeacherListActivity.class);

		// The grid position indexes the same subject list that SubjectGridAdapter displays.
		SubjectItem subject = homeData.getSubjectList().get(position);
		
		// id "0" stands for all subjects, so no filter is passed
		if (!subject.getId().equals("0")) {
			RecordItem record = new RecordItem();
			record.setId(subject.getId());
			record.setName(subject.getTitle());
			// The teacher list receives the subject's id and title as a RecordItem under this key.
			intent.putExtra("subjectTypeItemBean", record);
		}
		
	  	startActivity(intent);
	}
  	
  	@Override
  	public void onPageScrollStateChanged(int state) {
  	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
    	if (homeData.getBannerList() != null) {
    		// Maps the endless pager position to an indicator dot: with 3 banners, position 7
    		// selects dot 1.
    		bannerIndicator.setSeletion(position % homeData.getBannerList().size());
    	}
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 11) {
			if (resultCode == Activity.RESULT_OK) {
				// The chosen city replaces the app-wide config and is saved. The header and home
				// data are then refreshed for that city, while a cancelled pick changes nothing.
				BasicApp.appConfig = (CityInfo) data.getSerializableExtra("cityItemBean"); 
				BasicApp.appConfig.save();
				
				updateCityName();

				loadHome();
			}
		} else {
			// Results for other request codes go to the base fragment.
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

}
