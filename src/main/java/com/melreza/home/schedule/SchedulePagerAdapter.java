/*
 * Serves a fixed, caller-built list of schedule pages to a ViewPager. getFragment lets the owner
 * reach the same instances by index, for example to forward activity results to the page that is
 * shown.
 */
package com.melreza.home.schedule;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.melreza.schedule.ScheduleListFragment;

import java.util.ArrayList;

public class SchedulePagerAdapter extends FragmentPagerAdapter {

	private ArrayList<ScheduleListFragment> fragments;

	public SchedulePagerAdapter(FragmentManager fm, ArrayList<ScheduleListFragment> fragments) {
		super(fm);
		this.fragments = fragments;
	}

	public ScheduleListFragment getFragment(int index) {
		return fragments.get(index);
	}

	@Override
	public Fragment getItem(int position) {
		return getFragment(position);
	}

	@Override
	public int getCount() {
		return fragments.size();
	}

}
