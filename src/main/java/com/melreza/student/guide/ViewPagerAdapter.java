/*
 * Serves a fixed list of pre-built views to a ViewPager. Each page object is the View itself, so
 * isViewFromObject compares by identity and destroyItem only detaches it from the container. Views
 * are reused rather than re-inflated, so a page's state survives being swiped away and back.
 */
package com.melreza.student.guide;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.melreza.student.R;

import java.util.ArrayList;

/**
 * 定义ViewPager适配器
 */
public class ViewPagerAdapter extends PagerAdapter {
	Activity activity;
	//定义一个ArrayList来存放View  
	private ArrayList<View> views;  
	
	//定义构造函数
	public ViewPagerAdapter(Activity activity,ArrayList<View> views) {
		this.activity = activity;
		this.views=views;
	}
	@Override
	public int getCount() {
		//返回View的数量
		return views.size();  
	}
	@Override
	public boolean isViewFromObject(View v, Object o) {
		return v == o;  
	}
	//重写destroyItem方法，将原View移除，意思即“划走”的那页
	@Override  
	public void destroyItem(ViewGroup container, int position, Object object) {  
		container.removeView((View) object);  
	}  
	//重写instantiateItem方法，新建View，意思即将“滑来”的那页也新建好，等着显示
	@Override  
	public Object instantiateItem(ViewGroup container, int position) {  
		// A new click listener is set each time a page is instantiated; pages whose layout has no
		// iv_taste view get null here and are skipped.
		View v = views.get(position).findViewById(R.id.iv_taste);
		if (v != null) 
			v.setOnClickListener(new GuideTasteClickListener(this));
		container.addView(views.get(position));  
		return views.get(position);  
	}

}
