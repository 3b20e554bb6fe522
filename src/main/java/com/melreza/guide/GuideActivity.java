/*
 * Builds three guide pages and hands them to a ViewPager; onLoadData uses the pager that
 * onInitViews found, so onInitViews must run first.
 */
package com.melreza.guide;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;

import com.melreza.basic.BaseActivity;
import com.melreza.student.R;

import java.util.ArrayList;

/**
 * 引导页：最后一页的"taste"进入应用(RESULT_OK)；返回键为RESULT_CANCELED，LoadingActivity随即关闭应用
 */
public class GuideActivity extends BaseActivity implements View.OnClickListener {

	private ViewPager pager;

	@Override
	public void onInitViews() {
		setContentView(R.layout.activity_guide);
		pager = (ViewPager) findViewById(R.id.viewpager);
	}

	@Override
	public void onLoadData(Bundle savedInstanceState) {
		LayoutInflater inflater = getLayoutInflater();
		ArrayList<View> pages = new ArrayList<View>();
		// Pages are inflated without a parent because the adapter adds and removes them; only the
		// last page's taste view is wired below, so added pages keep the entry button at the end.
		pages.add(inflater.inflate(R.layout.item_guide_first_viewpager, null));
		pages.add(inflater.inflate(R.layout.item_guide_second_viewpager, null));
		pages.add(inflater.inflate(R.layout.item_guide_third_viewpager, null));
		// 进入按钮在最后一页
		pages.get(pages.size() - 1).findViewById(R.id.taste).setOnClickListener(this);
		pager.setAdapter(new GuidePagerAdapter(pages));
	}

	@Override
	public void onClick(View v) {
		setResult(RESULT_OK);
		finish();
	}
}
