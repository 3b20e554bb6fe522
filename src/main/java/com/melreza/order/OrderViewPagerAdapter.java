/*
 * Hands the pager a fixed list of prebuilt order list pages; getItem is called only when the
 * FragmentManager holds no page for that position.
 */
package com.melreza.order;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class OrderViewPagerAdapter extends FragmentPagerAdapter {

	private ArrayList<OrderListFragment> fragments;

	public OrderViewPagerAdapter(FragmentManager fm, ArrayList<OrderListFragment> fragments) {
		super(fm);
		this.fragments = fragments;
	}

	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}

	@Override
	public int getCount() {
		return fragments.size();
	}

}
