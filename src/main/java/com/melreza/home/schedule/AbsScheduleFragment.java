/*
 * Shows a two-page schedule pager, with one ScheduleListFragment for the wait data type and one
 * for the confirm type, switched by swiping or by tapping the two tabs. onInitViews binds the
 * tabs, the indicator and the pager, and it must run before onLoadData, which builds both pages
 * and installs the adapter. Scroll progress moves the indicator, and activity results are handed
 * to whichever page is showing.
 */
package com.melreza.home.schedule;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.melreza.basic.BasicFragment;
import com.melreza.schedule.ScheduleListFragment;
import com.melreza.student.R;
import com.melreza.widget.IndicatorView;

import java.util.ArrayList;

/**
 * 我的课程
 */
public class AbsScheduleFragment extends BasicFragment implements ViewPager.OnPageChangeListener, View.OnClickListener {

	private TextView waitingTab;
	private TextView confirmTab;

	private IndicatorView indicatorView;

	private ViewPager viewPager;
	private SchedulePagerAdapter pagerAdapter;

	@Override
	public void onInitViews() {
		setContentView(R.layout.fragment_schedule);
		setTitleRes(R.string.home_course);

		waitingTab = (TextView) findViewById(R.id.tv_waiting);
		waitingTab.setOnClickListener(this);
		confirmTab = (TextView) findViewById(R.id.tv_confirm);
		confirmTab.setOnClickListener(this);

		indicatorView = (IndicatorView) findViewById(R.id.indicator);

		viewPager = (ViewPager) findViewById(R.id.viewpager_schedule);
		// A limit of 2 is more than the page count, so both list pages stay alive while the other
		// one is shown.
		viewPager.setOffscreenPageLimit(2);
		viewPager.setOnPageChangeListener(this);
	}

	@Override
	public void onLoadData(Bundle savedInstanceState) {
		ArrayList<ScheduleListFragment> fragments = new ArrayList<ScheduleListFragment>();
		ScheduleListFragment fragment = new ScheduleListFragment();
		fragment.setDataType(ScheduleListFragment.DATA_TYPE_WAIT);
		fragments.add(fragment);
		fragment = new ScheduleListFragment();
		fragment.setDataType(ScheduleListFragment.DATA_TYPE_CONFIRM);
		fragments.add(fragment);
		pagerAdapter = new SchedulePagerAdapter(getChildFragmentManager(), fragments);
		viewPager.setAdapter(pagerAdapter);
		viewPager.setCurrentItem(0);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_waiting:
			viewPager.setCurrentItem(0);
			break;
		case R.id.tv_confirm:
			viewPager.setCurrentItem(1);
			break;
		case R.id.tv_top_right:
			onTopRightClick();
			break;
		}
	}

	/**
	 * This is an empty hook reached from the tv_top_right case of onClick, and subclasses override
	 * it to act on that button.
	 */
	protected void onTopRightClick() {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageSelected(int position) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		// Passes the index of the left page and the fraction moved toward the next one; for
		// example, halfway from page 0 to page 1 gives (0, 0.5).
		indicatorView.scrollToOffset(position, positionOffset);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only the page currently shown gets the result, for example page 1 while the confirm tab
		// is open, and the base class still sees every result afterward.
		ScheduleListFragment fragment = pagerAdapter.getFragment(viewPager.getCurrentItem());
		if (fragment != null) {
			fragment.onActivityResult(requestCode, resultCode, data);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

}
