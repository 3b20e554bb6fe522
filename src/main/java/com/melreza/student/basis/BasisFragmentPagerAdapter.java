/*
 * Pager adapter over a list of prebuilt BasisFragments. getItem returns the list entry at that
 * position and getCount the list size, with a null list giving zero pages.
 */
package com.melreza.student.basis;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class BasisFragmentPagerAdapter extends FragmentPagerAdapter   
{  
    ArrayList<BasisFragment> fragments;
   
    public BasisFragmentPagerAdapter(FragmentManager fm,ArrayList<BasisFragment> fragments) 
    {  
        super(fm);
        this.fragments=fragments;
    }  
  
    @Override  
    public Fragment getItem(int position) 
    {  
    	System.out.println("getFragmet->"+fragments.get(position));
        // The instance returned is the caller's own list entry; no new fragment is created.
        return fragments.get(position);
    }  
  
    @Override  
    public int getCount() 
    {  
        return fragments==null?0:fragments.size();
    }  
}
