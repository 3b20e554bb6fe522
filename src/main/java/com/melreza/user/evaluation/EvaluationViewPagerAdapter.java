/*
 * Pager adapter that serves a fixed, caller-built list of fragments by index, so page count and
 * order come from that list. FragmentPagerAdapter calls getItem only when no fragment exists yet
 * for a position.
 */
package com.melreza.user.evaluation;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.melreza.basic.BasicFragment;

import java.util.ArrayList;

public class EvaluationViewPagerAdapter extends FragmentPagerAdapter {

	private ArrayList<BasicFragment> fragments;

	public EvaluationViewPagerAdapter(FragmentManager fragmentManager,
			ArrayList<BasicFragment> fragments) {
		super(fragmentManager);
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
