/*
 * Search screen with a keyword box and two swipeable pages: search history at index 0 and hot
 * keywords at index 1. Tab taps, swipes and the indicator stay in step through the pager
 * callbacks. The keyboard's search action goes through SearchEditorActionListener into search(),
 * which records the query in the history page and then opens the result list.
 */
package com.melreza.search;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.melreza.basic.BasicFragment;
import com.melreza.basic.BasicFragmentActivity;
import com.melreza.search.history.HistoryListFragment;
import com.melreza.search.hotkey.HotKeyListFragment;
import com.melreza.search.result.SearchResultListActivity;
import com.melreza.student.R;
import com.melreza.widget.IndicatorView;

import java.util.ArrayList;

public class SearchActivity extends BasicFragmentActivity implements
		ViewPager.OnPageChangeListener, View.OnClickListener {

	private EditText keywordEdit;

	private TextView historyTab;

	private HistoryListFragment historyFragment;

	private TextView hotKeyTab;

	private HotKeyListFragment hotKeyFragment;

	private IndicatorView indicator;

	private ViewPager viewPager;

	@Override
	public void onInitViews() {
		setContentView(R.layout.activity_search);

		findViewById(R.id.iv_back).setOnClickListener(this);

		keywordEdit = (EditText) findViewById(R.id.edit_keyword);
		keywordEdit.setOnEditorActionListener(editorActionListener);

		historyTab = (TextView) findViewById(R.id.tv_history);
		historyTab.setOnClickListener(this);

		hotKeyTab = (TextView) findViewById(R.id.tv_hotkey);
		hotKeyTab.setOnClickListener(this);

		indicator = (IndicatorView) findViewById(R.id.indicator);

		viewPager = (ViewPager) findViewById(R.id.viewpager);
		viewPager.setOnPageChangeListener(this);
	}

	@Override
	public void onLoadData(Bundle savedInstanceState) {
		if (savedInstanceState != null) {
			// After recreation the FragmentManager already holds the pages, so they are looked up
			// and reused instead of being created twice.
			historyFragment = findFragment(HistoryListFragment.class);
			hotKeyFragment = findFragment(HotKeyListFragment.class);
		}

		if (historyFragment == null) {
			historyFragment = new HistoryListFragment();
		}

		if (hotKeyFragment == null) {
			hotKeyFragment = new HotKeyListFragment();
		}

		// The list order fixes the page indices that onClick and onPageSelected rely on.
		ArrayList<BasicFragment> fragments = new ArrayList<BasicFragment>();
		fragments.add(historyFragment);
		fragments.add(hotKeyFragment);
		viewPager.setAdapter(new SearchPagerAdapter(getSupportFragmentManager(),
				fragments));

		// 默认选择热门搜索
		viewPager.setCurrentItem(1);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.tv_history:
			viewPager.setCurrentItem(0, true);
			break;
		case R.id.tv_hotkey:
			viewPager.setCurrentItem(1, true);
			break;
		case R.id.iv_back:
			finish();
		default:
			break;
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {
		// The indicator follows the finger: halfway from page 0 to page 1 arrives as position 0
		// with offset 0.5.
		indicator.scrollToOffset(position, positionOffset);
	}

	@Override
	public void onPageSelected(int position) {
		// Both tabs are cleared before the chosen one is marked, so only one tab shows as
		// selected.
		historyTab.setSelected(false);
		hotKeyTab.setSelected(false);
		switch (position) {
		case 0:
			historyTab.setSelected(true);
			break;
		case 1:
			hotKeyTab.setSelected(true);
			break;
		default:
			break;
		}
	}

	public void search(String query) {
		// The query is added to the history before the result screen opens.
		historyFragment.search(query);

		Intent intent = new Intent(this, SearchResultListActivity.class);
		intent.putExtra("keyword", query);
		startActivity(intent);
	}

	private TextView.OnEditorActionListener editorActionListener = new SearchEditorActionListener(this);
}
