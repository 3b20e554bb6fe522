/*
 * Pager adapter that serves fragments by index from the list it is given, with the list size as
 * the page count.
 */
package com.melreza.search;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.melreza.basic.BasicFragment;

import java.util.ArrayList;

public class SearchPagerAdapter extends FragmentPagerAdapter {

	private ArrayList<BasicFragment> fragments;

	public SearchPagerAdapter(FragmentManager fm, ArrayList<BasicFragment> fragments) {
		super(fm);
		this.fragments = fragments;
	}

	@Override
	public Fragment getItem(int index) {
		// FragmentPagerAdapter calls this only when no fragment is attached for the position;
		// otherwise it reuses the fragment held by the FragmentManager.
		return fragments.get(index);
	}

	@Override
	public int getCount() {
		return fragments.size();
	}

}
