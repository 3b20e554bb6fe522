/*
 * Hosts three schedule lists (to attend, to confirm, attended) in a ViewPager, each a
 * ScheduleListFragment with its own list type. The three buttons jump to pages 0, 1 and 2, and the
 * indicator follows the scroll. onPageSelected records the page, so a successful activity result
 * refreshes only the list on screen.
 */
package com.melreza.student.schedule;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;

import com.melreza.student.R;
import com.melreza.student.basis.BasisFragment;
import com.melreza.student.basis.BasisFragmentPagerAdapter;
import com.melreza.student.schedule.list.ScheduleListFragment;
import com.melreza.student.widget.IndicatorView;

import java.util.ArrayList;

public class ScheduleFragment extends BasisFragment implements ViewPager.OnPageChangeListener, View.OnClickListener {
	static final String TAG = ScheduleFragment.class.getSimpleName();
	private ArrayList<BasisFragment> fragments;
	private ScheduleListFragment classFragment, confirmFragment, alreadyFragment;
	private BasisFragmentPagerAdapter pagerAdapter;
	private ViewPager viewPager;
	private IndicatorView indicator;
	private Button btnClass, btnConfirm, btnAlready;

	@Override
	public void initView() {
		super.initView();
		setContentView(R.layout.old_fragment_schedule);
		setTitle("我的课程");
		btnClass = (Button) findViewById(R.id.btn_class);
		btnClass.setOnClickListener(this);
		btnClass.setText("待上课");
		btnConfirm = (Button) findViewById(R.id.btn_confirm);
		btnConfirm.setOnClickListener(this);
		btnConfirm.setText("待确认");
		btnAlready = (Button) findViewById(R.id.btn_already);
		btnAlready.setOnClickListener(this);
		btnAlready.setText("已上课");

		indicator = (IndicatorView) findViewById(R.id.indicator);
		viewPager = (ViewPager) findViewById(R.id.vp_schedule);
		// With three pages, a limit of 3 keeps every page's fragment alive, so switching tabs does
		// not rebuild them.
		viewPager.setOffscreenPageLimit(3);
		viewPager.setOnPageChangeListener(this);
		// Runs after the buttons and pager are found, since initPages uses both.
		initPages();
	}

	private void initPages() {
		fragments = new ArrayList<BasisFragment>();
		classFragment = new ScheduleListFragment();
		classFragment.setListType(ScheduleListFragment.TYPE_TO_ATTEND);
		// The add order fixes the page indexes: 0 is to attend, 1 is to confirm and 2 is attended.
		// onClick and onActivityResult both rely on this order.
		fragments.add(classFragment);
		confirmFragment = new ScheduleListFragment();
		confirmFragment.setListType(ScheduleListFragment.TYPE_TO_CONFIRM);
		fragments.add(confirmFragment);
		alreadyFragment = new ScheduleListFragment();
		alreadyFragment.setListType(ScheduleListFragment.TYPE_ATTENDED);
		fragments.add(alreadyFragment);

		pagerAdapter = new BasisFragmentPagerAdapter(getFragmentManager(), fragments);
		viewPager.setAdapter(pagerAdapter);
		// Selects page 0 through onClick, so the start page takes the same path as a tap.
		btnClass.performClick();
	}

	/**
	 * Starts at 0, matching the page initPages selects.
	 */
	private int currentPage = 0;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_class:
			viewPager.setCurrentItem(0, true);
			break;
		case R.id.btn_confirm:
			viewPager.setCurrentItem(1, true);
			break;
		case R.id.btn_already:
			viewPager.setCurrentItem(2, true);
			break;
		}
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		// positionOffset is the fraction scrolled toward the next page, for example 0.5 halfway
		// from page 0 to 1. It lets the indicator sit between buttons mid-swipe.
		indicator.moveIndicator(position, positionOffset);
	}

	@Override
	public void onPageSelected(int position) {
		currentPage = position;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == Activity.RESULT_OK) {
			// Only RESULT_OK is handled here, without calling super; any other result code goes to
			// the base class.
			switch (currentPage) {
			case 0:
				classFragment.refreshList();
				break;
			case 1:
				confirmFragment.refreshList();
				break;
			case 2:
				alreadyFragment.refreshList();
				break;
			}
		} else {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}
}
