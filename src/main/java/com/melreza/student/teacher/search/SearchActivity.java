/*
 * Runs a keyword search screen with two swipeable pages, history at index 0 and hot keywords at
 * index 1, switched by tabs and tracked by a sliding indicator. initView has to run before
 * initData, because initData uses viewPager and searchEditText. A keyword picked on either page
 * goes to onKeywordClick. That method records the keyword in the shared SearchHistory, refreshes
 * the history page and opens the teacher list with the keyword and the cityId this screen was
 * started with.
 */
package com.melreza.student.teacher.search;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.melreza.student.R;
import com.melreza.student.basis.BasisFragment;
import com.melreza.student.basis.BasisFragmentActivity;
import com.melreza.student.teacher.list.TeacherListActivity;
import com.melreza.student.teacher.search.history.HistoryKeywordFragment;
import com.melreza.student.teacher.search.history.SearchHistory;
import com.melreza.student.teacher.search.hot.HotKeywordAdapter;
import com.melreza.student.teacher.search.hot.HotKeywordFragment;
import com.melreza.student.widget.IndicatorView;

import java.util.ArrayList;

public class SearchActivity extends BasisFragmentActivity implements
		ViewPager.OnPageChangeListener, View.OnClickListener, HotKeywordAdapter.HotKeywordListener {

	private EditText searchEditText;
	private TextView historyTab;
	private TextView hotTab;
	private IndicatorView indicator;
	private ViewPager viewPager;
	private HistoryKeywordFragment historyFragment;
	private HotKeywordFragment hotFragment;

	/**
	 * The editor listener is built at field initialisation with this activity; what it does on an
	 * editor action is decided in SearchEditorActionListener.
	 */
	private TextView.OnEditorActionListener editorActionListener = new SearchEditorActionListener(
			this);
	private String cityId;

	@Override
	public void initView() {
		super.initView();

		setContentView(R.layout.activity_search);
		findViewById(R.id.iv_topbar_left).setOnClickListener(this);
		searchEditText = (EditText) findViewById(R.id.edit_keyword);
		searchEditText.setOnEditorActionListener(editorActionListener);
		historyTab = (TextView) findViewById(R.id.tv_history);
		historyTab.setOnClickListener(this);
		hotTab = (TextView) findViewById(R.id.tv_hotkey);
		hotTab.setOnClickListener(this);
		indicator = (IndicatorView) findViewById(R.id.indicator);
		viewPager = (ViewPager) findViewById(R.id.viewpager);
		viewPager.setOnPageChangeListener(this);
	}

	@Override
	public void initData(Bundle savedInstanceState) {
		super.initData(savedInstanceState);

		// cityId is not used here; onKeywordClick passes it on to TeacherListActivity exactly as
		// received, null included.
		cityId = getIntent().getStringExtra("cityId");

		// On a restore the fragment manager may already hold both pages. Looking them up keeps the
		// fields pointing at the shown instances, so historyFragment.refresh() reaches the visible
		// list.
		if (savedInstanceState != null) {
			historyFragment = findFragment(HistoryKeywordFragment.class);
			hotFragment = findFragment(HotKeywordFragment.class);
		}
		// New instances are made only on first launch or when the lookup finds nothing.
		if (historyFragment == null) {
			historyFragment = new HistoryKeywordFragment();
		}
		if (hotFragment == null) {
			hotFragment = new HotKeywordFragment();
		}

		// The add order fixes the page indices, history 0 and hot 1, which onClick and
		// onPageSelected rely on.
		ArrayList<BasisFragment> fragments = new ArrayList<BasisFragment>();
		fragments.add(historyFragment);
		fragments.add(hotFragment);
		viewPager.setAdapter(new SearchViewPagerAdapter(
				getSupportFragmentManager(), fragments));

		// The screen opens on the hot-keywords page.
		viewPager.setCurrentItem(1);

		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			String keyword = bundle.getString("keyword");

			// A "keyword" extra pre-fills the search box.
			searchEditText.setText(keyword);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_topbar_left:
			finish();
			break;
		case R.id.tv_history:
			// The second argument asks for a smooth scroll; onPageSelected then moves the tab
			// highlight.
			viewPager.setCurrentItem(0, true);
			break;
		case R.id.tv_hotkey:
			viewPager.setCurrentItem(1, true);
			break;
		default:
			break;
		}
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

	@Override
	public void onPageScrolled(int index, float offsetPro, int offsetPx) {
		// offsetPro is the fraction scrolled toward the next page. Halfway from history to hot
		// gives index 0 and 0.5, so the indicator sits between the two tabs.
		indicator.moveIndicator(index, offsetPro);
	}

	@Override
	public void onPageSelected(int index) {
		// Both tabs are cleared first, so only the tab for page 0 or 1 ends up selected; any other
		// index leaves both unselected.
		historyTab.setSelected(false);
		hotTab.setSelected(false);

		switch (index) {
		case 0:
			historyTab.setSelected(true);
			break;
		case 1:
			hotTab.setSelected(true);
			break;
		default:
			break;
		}
	}

	@Override
	public void onKeywordClick(String keyword) {
		// The keyword is stored and saved before navigating, so the history list already shows it
		// when the user comes back.
		SearchHistory store = SearchHistory.getInstance(this);
		store.addKeyword(keyword);
		store.save(this);
		historyFragment.refresh();

		// 立即跳转
		Intent intent = new Intent(this, TeacherListActivity.class);
		intent.putExtra("keyword", keyword);
		intent.putExtra("cityId", cityId);
		startActivity(intent);
	}
}
