/*
 * Shows a swipeable four-page guide. initView sets the layout and looks up the pager, and initData
 * then builds the pages and hands them to ViewPagerAdapter, so pager must already be assigned when
 * initData runs.
 */
package com.melreza.student.guide;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;

import com.melreza.student.R;
import com.melreza.student.basis.BasisFragmentActivity;

import java.util.ArrayList;

/**
 * 引导页
 */
public class GuideActivity extends BasisFragmentActivity {
	private ViewPager pager;

	@Override
	public void initView() {
		super.initView();
		setContentView(R.layout.activity_guide);
		pager = (ViewPager) findViewById(R.id.viewpager);
	}

	@Override
	public void initData(Bundle savedInstanceState) {
		super.initData(savedInstanceState);
		LayoutInflater lf = getLayoutInflater();
		// Pages are inflated with no parent, because the adapter attaches each one to the pager
		// itself; the order they are added here is the swipe order.
		ArrayList<View> vp = new ArrayList<View>();
		vp.add(lf.inflate(R.layout.item_guide_first_viewpager_new, null));
		vp.add(lf.inflate(R.layout.item_guide_second_viewpager_new, null));
		vp.add(lf.inflate(R.layout.item_guide_third_viewpager_new, null));
		vp.add(lf.inflate(R.layout.item_guide_fourth_viewpager_new, null));
		pager.setAdapter(new ViewPagerAdapter(this, vp));
	}

}
