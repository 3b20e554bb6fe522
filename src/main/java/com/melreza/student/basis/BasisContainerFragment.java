/*
 * Hosts child fragments in one container view. It either replaces the container's fragment or
 * switches among fragments kept by tag: visible ones are hidden, then the target is shown or
 * added. setContainerId must be called before either swap method.
 */
package com.melreza.student.basis;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.belvebex.library.basis.win.ExpandFragment;

public class BasisContainerFragment extends BasisFragment 
{  
	private int containerId;
	
    @Override
	public void onInit(Bundle savedInstanceState) {
		super.onInit(savedInstanceState);

	}

	public void setContainerId(int containerId)
    {
    	this.containerId=containerId;
    }
 
    /**
     * A replace drops the container's current fragment. A switch only hides the others, so their
     * state is kept.
     */
    public synchronized void replaceFragment(ExpandFragment target,String tag)
    {    
    	swapFragment(target,tag,true);
    }
    
    public synchronized void switchFragment(ExpandFragment target,String tag)
    {    	    	
    	swapFragment(target,tag,false);    
    }
    
    private void swapFragment(ExpandFragment target,String tag,boolean isReplace)
    {
    	FragmentTransaction fragmentTransaction=fragmentManager.beginTransaction();
        
    	if(isReplace) 
    	{
    		fragmentTransaction.replace(containerId, target, tag);
    	}
    	else
    	{
    		if(fragmentManager.getFragments()!=null) 
    		{    			
    			for(Fragment fragment:fragmentManager.getFragments()) 
    			{
    				if(fragment!=null&&fragment.getId()==containerId&&fragment.isVisible()) 
        			{		
    					fragmentTransaction.hide(fragment);
        			}
    			}
    			
    			// An existing fragment with this tag is reused and target is ignored; target is
    			// added only for a new tag.
    			if(fragmentManager.findFragmentByTag(tag)!=null) 
    			{
    				fragmentTransaction.show(fragmentManager.findFragmentByTag(tag));
    			}
    			else
    			{
    				fragmentTransaction.add(containerId, target,tag);
    			}
    		}
    	}
    	
    	// This commit also runs after state has been saved, but such a change can be lost when the
    	// state is restored.
    	fragmentTransaction.commitAllowingStateLoss();
    }
}
