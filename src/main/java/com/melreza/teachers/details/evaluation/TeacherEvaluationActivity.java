/*
 * Hosts a teacher's evaluation screen: a summary header above four EvaluationListFragment pages in
 * a ViewPager, one per judge filter, chosen through four tab labels. onInitViews binds the views.
 * onLoadData then reads the teacher id from the intent and builds the pages. The header stays
 * empty until the all-judgements fragment's first successful load calls showSummary and then
 * onSummaryBound. Dragging between pages moves the indicator.
 */
package com.melreza.teachers.details.evaluation;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.melreza.basic.BasicFragment;
import com.melreza.basic.BasicFragmentActivity;
import com.melreza.model.TeacherEvaluation;
import com.melreza.student.R;
import com.melreza.user.evaluation.EvaluationViewPagerAdapter;
import com.melreza.widget.IndicatorView;
import com.melreza.widget.StarBar;

import java.util.ArrayList;

public class TeacherEvaluationActivity extends BasicFragmentActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {
    private TextView tvScore;
    private StarBar starBar;
    private TextView tvTotalCount;
    private ProgressBar progressExpertise;
    private ProgressBar progressInteraction;
    private ProgressBar progressAttitude;
    private ProgressBar progressOnTime;

    private TextView tvAll;
    private TextView tvGood;
    private TextView tvNormal;
    private TextView tvBad;

    private IndicatorView indicator;
    private ViewPager viewPager;

    @Override
    public void onInitViews() {
        setContentView(R.layout.activity_teacher_evaluation);
        setTitle(R.string.teacher_evaluation);
        setLeftBack();
        tvScore = (TextView) findViewById(R.id.tv_score);
        starBar = (StarBar) findViewById(R.id.starbar);
        // The star bar and the four progress bars are disabled here; they only display the values
        // set in showSummary.
        starBar.setEnabled(false);
        tvTotalCount = (TextView) findViewById(R.id.tv_total_count);
        progressExpertise = (ProgressBar) findViewById(R.id.progress_expertise);
        progressExpertise.setEnabled(false);
        progressInteraction = (ProgressBar) findViewById(R.id.progress_interaction);
        progressInteraction.setEnabled(false);
        progressAttitude = (ProgressBar) findViewById(R.id.progress_attitude);
        progressAttitude.setEnabled(false);
        progressOnTime = (ProgressBar) findViewById(R.id.progress_on_time);
        progressOnTime.setEnabled(false);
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
        // The limit counts pages on each side of the current one, so 4 covers all three other
        // pages. Every tab's fragment stays alive and keeps its loaded list when the user switches
        // tabs.
        viewPager.setOffscreenPageLimit(4);
        viewPager.setOnPageChangeListener(this);
    }

    @Override
    public void onLoadData(Bundle intent) {
        // 获取teacherId参数，若缺少，直接关闭
        Bundle bundle = this.getIntent().getExtras();
        // Without extras the screen closes. If extras exist but lack "teacherId", getString
        // returns null and the fragments send a null id.
        if (bundle == null) {
            finish();
            return;
        }
        String teacherId = bundle.getString("teacherId");
        // The order fragments are added fixes the page indices used by onClick: 0 all, 1 good, 2
        // normal, 3 bad.
        ArrayList<BasicFragment> fragments = new ArrayList<BasicFragment>();
        EvaluationListFragment fragment = new EvaluationListFragment();
        fragment.setParams(EvaluationListFragment.TYPE_ALL, teacherId);
        fragments.add(fragment);
        fragment = new EvaluationListFragment();
        fragment.setParams(EvaluationListFragment.TYPE_GOOD, teacherId);
        fragments.add(fragment);
        fragment = new EvaluationListFragment();
        fragment.setParams(EvaluationListFragment.TYPE_NORMAL, teacherId);
        fragments.add(fragment);
        fragment = new EvaluationListFragment();
        fragment.setParams(EvaluationListFragment.TYPE_BAD, teacherId);
        fragments.add(fragment);
        viewPager.setAdapter(new EvaluationViewPagerAdapter(getSupportFragmentManager(), fragments));
        // Page 0 is the unfiltered tab, and it is the tab whose results fill the summary header.
        viewPager.setCurrentItem(0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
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

            default:
                break;
        }
    }

    /**
     * For an average of 4.5 the score text reads "4.5分". Only the appended unit character gets the
     * accent colour and size; the number keeps the view's default style.
     */
    protected void showSummary(TeacherEvaluation teacherEvaluation) {
        SpannableStringBuilder sb = new SpannableStringBuilder();
        sb.append(String.valueOf(teacherEvaluation.getAverageScore()));
        int start = sb.length();
        sb.append("分");
        sb.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_A)), start, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        sb.setSpan(new AbsoluteSizeSpan((int) getResources().getDimension(R.dimen.dimens_F)), start, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvScore.setText(sb);
        // The star bar receives the same average as the text, unconverted.
        starBar.setStarScore(teacherEvaluation.getAverageScore());
        sb = new SpannableStringBuilder();
        sb.append("共");
        start = sb.length();
        // The count is the server's total in the page info, not the number of items loaded so far,
        // so it stays the same as further pages arrive.
        sb.append(String.valueOf(teacherEvaluation.getPageInfo().getCount()));
        // The span covers only the digits, which sit between the two fixed text pieces.
        sb.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_E)), start, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        sb.append("条评价");
        tvTotalCount.setText(sb);
        progressExpertise.setMax(10);
        // Each sub-score is doubled onto a 0–10 bar and truncated by the int cast. A score of 4.3
        // becomes 8.6 and shows as 8; a score of 5 fills the bar.
        progressExpertise.setProgress((int) (teacherEvaluation.getExpertiseScore() * 2));
        progressInteraction.setMax(10);
        progressInteraction.setProgress((int) (teacherEvaluation.getInteractionScore() * 2));
        progressAttitude.setMax(10);
        progressAttitude.setProgress((int) (teacherEvaluation.getAttitudeScore() * 2));
        progressOnTime.setMax(10);
        progressOnTime.setProgress((int) (teacherEvaluation.getOnTimeScore() * 2));
    }

    /**
     * Called right after showSummary with the same result. It does nothing here, so a subclass can
     * override it to react to the summary data.
     */
    protected void onSummaryBound(TeacherEvaluation teacherEvaluation) {
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
        // The indicator follows the drag: arg0 is the left page's index and arg1 the fraction
        // scrolled toward the next page.
        indicator.scrollToOffset(arg0, arg1);
    }

    @Override
    public void onPageSelected(int arg0) {
    }
}
