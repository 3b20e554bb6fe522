/*
 * Serves an already-built list of fragments to a ViewPager by position. getItem(i) returns the
 * i-th element and getCount its size. The list is kept by reference, so the caller's order defines
 * the pages.
 */
package com.melreza.student.teacher.search;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.melreza.student.basis.BasisFragment;

import java.util.ArrayList;

public class SearchViewPagerAdapter extends FragmentPagerAdapter {
    private ArrayList<BasisFragment> fragments;

    public SearchViewPagerAdapter(FragmentManager fm,
                                  ArrayList<BasisFragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int arg0) {
        return fragments.get(arg0);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
