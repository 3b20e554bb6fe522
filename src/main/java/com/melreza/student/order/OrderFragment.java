/*
 * Hosts four order lists (all, awaiting payment, in progress and finished) as pages of a
 * ViewPager, each with its own button. Button clicks switch pages, page scrolling drives the
 * indicator, and page selection records currentIndex. onActivityResult uses currentIndex to
 * forward results to the list on screen. initView must find the pager before initFragments
 * attaches the adapter, and the final performClick shows the first page.
 */
package com.melreza.student.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;

import com.melreza.student.R;
import com.melreza.student.basis.BasisFragment;
import com.melreza.student.basis.BasisFragmentPagerAdapter;
import com.melreza.student.order.list.OrderListFragment;
import com.melreza.student.widget.IndicatorView;

import java.util.ArrayList;

/**
 * 订单板块
 */
public class OrderFragment extends BasisFragment implements ViewPager.OnPageChangeListener, View.OnClickListener {
	static final String TAG = OrderFragment.class.getSimpleName();
	private ViewPager viewPager;
	IndicatorView indicator;
	private BasisFragmentPagerAdapter pagerAdapter;
	private ArrayList<BasisFragment> fragments;
	/** 全部订单列表 */
	OrderListFragment allFragment;
	/** 等待付款的订单列表 */
	OrderListFragment waitingPayFragment;
	/** 进行中订单列表 */
	OrderListFragment activeFragment;
	/** 已完成订单列表 */
	OrderListFragment finishFragment;
	Button allButton;
	Button waitingPayButton;
	Button activeButton;
	Button finishButton;
	
	private int currentIndex = 0;

	@Override
	public void initView() {
		super.initView();

		setContentView(R.layout.fragment_order);
		setTitle("我的订单");

		allButton = (Button) findViewById(R.id.btn_all_order);
		allButton.setOnClickListener(this);
		
		waitingPayButton = (Button) findViewById(R.id.btn_waiting_pay_order);
		waitingPayButton.setOnClickListener(this);
		
		activeButton = (Button) findViewById(R.id.btn_active_order);
		activeButton.setOnClickListener(this);
		
		finishButton = (Button) findViewById(R.id.btn_finish_order);
		finishButton.setOnClickListener(this);
		
		indicator = (IndicatorView) findViewById(R.id.indicator);
		viewPager = (ViewPager) findViewById(R.id.vp_order);
		// With four pages, a limit of 4 keeps every page alive, so the four list fragments held in
		// fields stay attached while others are shown.
		viewPager.setOffscreenPageLimit(4);

		viewPager.setOnPageChangeListener(this);
		
		initFragments();
		
		// Goes through onClick so the first page is selected the same way a user tap would select
		// it.
		allButton.performClick();
	}

	private void initFragments() {
		fragments = new ArrayList<BasisFragment>();
		// Each list is created with a different second argument, 1 to 4. Insertion order fixes
		// page indexes 0 to 3, which onClick and onActivityResult both rely on.
		allFragment = OrderListFragment.newInstance(getActivity(), 1);
		fragments.add(allFragment);
		waitingPayFragment = OrderListFragment.newInstance(getActivity(), 2);
		fragments.add(waitingPayFragment);
		activeFragment = OrderListFragment.newInstance(getActivity(), 3);
		fragments.add(activeFragment);
		finishFragment = OrderListFragment.newInstance(getActivity(), 4);
		fragments.add(finishFragment);
		
		pagerAdapter = new BasisFragmentPagerAdapter(fragmentManager, fragments);
		viewPager.setAdapter(pagerAdapter);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_all_order:
			// The page change is animated, and the animation feeds onPageScrolled so the indicator
			// slides along.
			viewPager.setCurrentItem(0, true);
			break;
		case R.id.btn_waiting_pay_order:
			viewPager.setCurrentItem(1, true);
			break;
		case R.id.btn_active_order:
			viewPager.setCurrentItem(2, true);
			break;
		case R.id.btn_finish_order:
			viewPager.setCurrentItem(3, true);
			break;
		default:
			break;
		}
	}
	
	@Override
	public void initData(Bundle savedInstanceState) {
		super.initData(savedInstanceState);
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		// Passes the left page and the fraction scrolled: halfway from page 1 to page 2 gives
		// position 1 and offset 0.5.
		indicator.moveIndicator(position, positionOffset);
	}

	@Override
	public void onPageSelected(int position) {
		// Updated only on selection; its initial 0 matches the first page that performClick shows.
		currentIndex = position;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		System.out.println("OrderFragment onActivityResult");
		System.out.println("current fragment index->" + currentIndex);
		// Only the visible list receives the result: on the in-progress tab currentIndex is 2, so
		// only activeFragment gets it.
		switch (currentIndex) {
		case 0:
			allFragment.onActivityResult(requestCode, resultCode, data);
			break;
		case 1:
			waitingPayFragment.onActivityResult(requestCode, resultCode, data);
			break;
		case 2:
			activeFragment.onActivityResult(requestCode, resultCode, data);
			break;
		case 3:
			finishFragment.onActivityResult(requestCode, resultCode, data);
			break;
		default:
			break;
		}
		
	}
}
