/*
 * A concrete settings screen that adds nothing to the views or behaviour of SettingBaseActivity.
 */
package com.melreza.user.setting;

public class SettingActivity extends SettingBaseActivity{

	
	@Override
    public void onInitViews() {
    	super.onInitViews();
    }
   
}
