/*
 * Pages through a teacher's album. initData takes the PhotoItemBean list under "album" and a start
 * index under "index" from the intent extras. It hands the list to an AlbumPagerAdapter and moves
 * the ViewPager to that index. The title shows the one-based position over the total, and
 * onPageSelected refreshes it as the user swipes. The activity finishes at once if the extras or
 * the list are missing.
 */
package com.melreza.student.teacher.detail.album;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.melreza.student.R;
import com.melreza.student.basis.BasisActivity;
import com.melreza.student.bean.PhotoItemBean;

import java.util.ArrayList;

/**
 * 老师相册
 */
public class AlbumActivity extends BasisActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {
	
	// header
	
	static final String TAG = AlbumActivity.class.getSimpleName();
	
	
	// body
	
	private ViewPager pager;
	private AlbumPagerAdapter adapter;

	private ArrayList<PhotoItemBean> photos;
	
	/**
	 * Zero-based page index, and 0 when the "index" extra is absent.
	 */
	private int currentIndex = 0;
	
	// start-init
	
	@Override
	public void initView() {
		setContentView(R.layout.activity_album);
		initBackButton();
		
		pager = (ViewPager) this.findViewById(R.id.viewpager);
		pager.setOnPageChangeListener(this);
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public void initData(Bundle savedInstanceState) {
		
		// 取出相册图片序列
		Bundle bundle = getIntent().getExtras();
		if (bundle == null) {
			finish();
			return ;
		}
		
		photos = (ArrayList<PhotoItemBean>) bundle.get("album");
		if (photos == null) {
			finish();
			return ;
		}
		
		// 取出起始下标
		currentIndex = bundle.getInt("index", 0);
		
		// 加载相册
		adapter = new AlbumPagerAdapter(this, photos);
		pager.setAdapter(adapter);
		
		// Converts to a one-based title: index 2 in a list of 5 photos reads "3/5".
		setTitle((currentIndex + 1) + "/" + photos.size());
		
		// 设置当前位置
		pager.setCurrentItem(currentIndex);
	}
	
	// body-layout-click
	
	@Override
	public void onClick(View view) {
		// No id is handled, so every click is ignored.
		switch (view.getId()) {
		default:
			break;
		}
	}
	
	// body-layout-page
	
	@Override
	public void onPageScrollStateChanged(int state) {
		
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		currentIndex = position;
		
		// Guards the case where initData returned early and photos stayed null.
		if (photos != null) {
			setTitle((currentIndex + 1) + "/" + photos.size());
		}
	}

}
