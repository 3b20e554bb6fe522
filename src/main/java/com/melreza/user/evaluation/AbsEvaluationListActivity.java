/*
 * Hosts four evaluation list fragments in a ViewPager, one per judge filter, in the page order
 * all, good, normal and bad. Four text tabs jump to their page, and the indicator follows scroll
 * progress. onStatsLoaded and onListLoaded are empty hooks. The fragment for all evaluations calls
 * them after each successful load, and subclasses can override them.
 */
package com.melreza.user.evaluation;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.melreza.basic.BasicFragment;
import com.melreza.basic.BasicFragmentActivity;
import com.melreza.model.TeacherEvaluation;
import com.melreza.student.R;
import com.melreza.widget.IndicatorView;

import java.util.ArrayList;

public class AbsEvaluationListActivity extends BasicFragmentActivity implements
		ViewPager.OnPageChangeListener, View.OnClickListener {

	private TextView tvAll;
	private TextView tvGood;
	private TextView tvNormal;
	private TextView tvBad;
	private IndicatorView indicator;
	private ViewPager viewPager;

	@Override
	public void onInitViews() {
		setContentView(R.layout.activity_evaluation_list);
		setLeftBack();
		tvAll = (TextView) findViewById(R.id.tv_all);
		tvAll.setOnClickListener(this);
		tvGood = (TextView) findViewById(R.id.tv_good);
		tvGood.setOnClickListener(this);
		tvNormal = (TextView) findViewById(R.id.tv_normal);
		tvNormal.setOnClickListener(this);
		tvBad = (TextView) findViewById(R.id.tv_bad);
		tvBad.setOnClickListener(this);
		indicator = (IndicatorView) findViewById(R.id.indicator);

		viewPager = (ViewPager) findViewById(R.id.viewpager);
		// A limit of 4 with four pages keeps every page retained, so switching tabs does not
		// rebuild fragments.
		viewPager.setOffscreenPageLimit(4);
		viewPager.setOnPageChangeListener(this);
	}

	@Override
	public void onLoadData(Bundle savedInstanceState) {
		// Page order here must match the indexes in onClick: 0 all, 1 good, 2 normal, 3 bad.
		ArrayList<BasicFragment> list = new ArrayList<BasicFragment>();
		EvaluationListFragment allFragment = new EvaluationListFragment();
		allFragment.setJudge(EvaluationListFragment.JUDGE_ALL);
		list.add(allFragment);
		EvaluationListFragment goodFragment = new EvaluationListFragment();
		goodFragment.setJudge(EvaluationListFragment.JUDGE_GOOD);
		list.add(goodFragment);
		EvaluationListFragment normalFragment = new EvaluationListFragment();
		normalFragment.setJudge(EvaluationListFragment.JUDGE_NORMAL);
		list.add(normalFragment);
		EvaluationListFragment badFragment = new EvaluationListFragment();
		badFragment.setJudge(EvaluationListFragment.JUDGE_BAD);
		list.add(badFragment);
		viewPager.setAdapter(new EvaluationViewPagerAdapter(
				getSupportFragmentManager(), list));
		viewPager.setCurrentItem(0);
	}

	@Override
	public void onPageScrollStateChanged(int index) {
	}

	@Override
	public void onPageScrolled(int index, float percent,
			int positoinPixelOffset) {
		// The page index plus the fraction scrolled lets the indicator slide between tabs. For
		// example, index 1 with 0.5 places it halfway from good to normal.
		indicator.scrollToOffset(index, percent);
	}

	@Override
	public void onPageSelected(int index) {
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.tv_good:
			viewPager.setCurrentItem(1);
			break;
		case R.id.tv_normal:
			viewPager.setCurrentItem(2);
			break;
		case R.id.tv_bad:
			viewPager.setCurrentItem(3);
			break;
		case R.id.tv_all:
			viewPager.setCurrentItem(0);
			break;
		}
	}

	/**
	 * Empty here; called after each successful load of the all-evaluations page.
	 */
	protected void onStatsLoaded(TeacherEvaluation data) {
	}
	
	protected void onListLoaded(TeacherEvaluation data){
		
	}
}
