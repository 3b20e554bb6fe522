/*
 * Presents the user's orders in four swipeable pages, one OrderListFragment per type, and keeps
 * tab taps and the moving indicator in step with the pager. onInitViews binds the views first.
 * onLoadData then builds the pages in the order all, pay, doing, over, so each page index equals
 * its type constant, and it opens the page named by the incoming type extra.
 */
package com.melreza.order;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.melreza.basic.BasicFragmentActivity;
import com.melreza.student.R;
import com.melreza.widget.IndicatorView;

import java.util.ArrayList;

/**
 * 我的订单
 */
public class OrderListActivity extends BasicFragmentActivity implements ViewPager.OnPageChangeListener,
		View.OnClickListener {

	private View allTab;
	private View obligationTab;
	private View progressTab;
	private TextView finishTab;

	private IndicatorView indicatorView;

	private ViewPager viewPager;

	@Override
	public void onInitViews() {
		setContentView(R.layout.activity_order_list);
		setTitle(R.string.my_order);
		setLeftBack();

		allTab = findViewById(R.id.tv_all);
		allTab.setOnClickListener(this);
		obligationTab = findViewById(R.id.tv_obligation);
		obligationTab.setOnClickListener(this);
		progressTab = findViewById(R.id.tv_progress);
		progressTab.setOnClickListener(this);
		finishTab = (TextView) findViewById(R.id.tv_finish);
		finishTab.setOnClickListener(this);

		indicatorView = (IndicatorView) findViewById(R.id.indicator);

		viewPager = (ViewPager) findViewById(R.id.viewpager);
		// No page has more than three neighbours, so a limit of four means no list page is
		// destroyed while this screen is open.
		viewPager.setOffscreenPageLimit(4);
		viewPager.setOnPageChangeListener(this);
	}

	@Override
	public void onLoadData(Bundle savedInstanceState) {
		// Without extras the first page opens, and a missing type key also yields 0 from getInt;
		// for example, type 2 sent from the profile page opens the doing page.
		int type = 0;
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			type = extras.getInt("type");
		}

		ArrayList<OrderListFragment> fragments = new ArrayList<OrderListFragment>();
		OrderListFragment fragment = new OrderListFragment();
		fragment.setType(OrderListFragment.TYPE_ALL);
		fragments.add(fragment);
		fragment = new OrderListFragment();
		fragment.setType(OrderListFragment.TYPE_PAY);
		fragments.add(fragment);
		fragment = new OrderListFragment();
		fragment.setType(OrderListFragment.TYPE_DOING);
		fragments.add(fragment);
		fragment = new OrderListFragment();
		fragment.setType(OrderListFragment.TYPE_OVER);
		fragments.add(fragment);
		viewPager.setAdapter(new OrderViewPagerAdapter(getSupportFragmentManager(), fragments));

		viewPager.setCurrentItem(type);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_all:
			viewPager.setCurrentItem(0);
			break;
		case R.id.tv_obligation:
			viewPager.setCurrentItem(1);
			break;
		case R.id.tv_progress:
			viewPager.setCurrentItem(2);
			break;
		case R.id.tv_finish:
			viewPager.setCurrentItem(3);
			break;
		}
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
		// Tapping a tab scrolls the pager, so the indicator follows taps through this same
		// callback as well as swipes.
		indicatorView.scrollToOffset(arg0, arg1);
	}

	@Override
	public void onPageSelected(int arg0) {
	}

}
