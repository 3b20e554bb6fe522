package com.melreza.student.basis;

import android.support.v4.app.Fragment;
import android.view.View;

/**
 * The top bar's back button of BasisFragment; it acts on the hosting activity.
 */
class BasisFragmentBackListener implements View.OnClickListener 
{
	final Fragment fragment;
	
	BasisFragmentBackListener(Fragment fragment) 
	{
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) 
	{
		if (fragment.getActivity() != null)
			fragment.getActivity().onBackPressed();
	}
}
