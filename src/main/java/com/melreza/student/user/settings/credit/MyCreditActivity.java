/*
 * Shows the student's received ratings: a header with avatar, name, star score and rater count,
 * above four tabs that page between comment lists. Each page is a MyCreditListFragment with its
 * own judge filter. When a page's list loads, that fragment passes the response back through
 * bindCredit, which fills the header and retitles the tabs. Tab clicks move the ViewPager, and
 * pager scroll callbacks slide the indicator under the tabs, so tab order, fragment order and page
 * index must stay aligned. initView builds the fragments before initData selects the first tab.
 */
package com.melreza.student.user.settings.credit;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvebex.library.bitmap.view.DisplayView;
import com.melreza.student.R;
import com.melreza.student.basis.BasisApp;
import com.melreza.student.basis.BasisFragment;
import com.melreza.student.basis.BasisFragmentActivity;
import com.melreza.student.basis.BasisFragmentPagerAdapter;
import com.melreza.student.basis.PlaceholderDrawables;
import com.melreza.student.bean.CreditListBean;
import com.melreza.student.bean.CreditOptionItemBean;
import com.melreza.student.widget.IndicatorView;
import com.melreza.student.widget.StarBar;

import java.util.ArrayList;

public class MyCreditActivity extends BasisFragmentActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {

    static final String TAG = MyCreditActivity.class.getSimpleName();

    private ImageView avatarView;
    private TextView nameView;
    private StarBar starBar;
    private TextView scoreView;
    private TextView commentCountView;
    /**
     * The labels set in initView are shown until a response supplies titles, and bindCredit
     * restores them if those titles cannot be read.
     */
    private TextView allTab, goodTab, normalTab, negativeTab;
    private IndicatorView indicator;
    private ViewPager viewPager;
    private BasisFragmentPagerAdapter pagerAdapter;
    private ArrayList<BasisFragment> fragments;
    private BasisFragment currentFragment;

    @Override
    public void initView() {
        super.initView();
        setContentView(R.layout.activity_credit_new);
        setTitle("我的评价");
        initBackButton();
        viewPager = (ViewPager) findViewById(R.id.vp_credit);
        viewPager.setOnPageChangeListener(this);
        avatarView = (ImageView) findViewById(R.id.iv_avatar);
        nameView = (TextView) findViewById(R.id.tv_name);
        starBar = (StarBar) findViewById(R.id.star_score);
        scoreView = (TextView) findViewById(R.id.tv_score);
        commentCountView = (TextView) findViewById(R.id.tv_comment_count);
        allTab = (TextView) findViewById(R.id.tv_all);
        allTab.setOnClickListener(this);
        allTab.setText("全部");
        goodTab = (TextView) findViewById(R.id.tv_good);
        goodTab.setOnClickListener(this);
        goodTab.setText("好评");
        normalTab = (TextView) findViewById(R.id.tv_normal);
        normalTab.setOnClickListener(this);
        normalTab.setText("中评");
        negativeTab = (TextView) findViewById(R.id.tv_negative);
        negativeTab.setOnClickListener(this);
        negativeTab.setText("差评");
        indicator = (IndicatorView) findViewById(R.id.indicator);

        initFragments();
    }

    /**
     * Builds four pages whose list positions match the tab indices used in onClick. Page 0 has a
     * null judge, and pages 1 to 3 carry the judge strings "3", "2" and "1" in that order.
     */
    private void initFragments() {
        fragments = new ArrayList<BasisFragment>();
        MyCreditListFragment fragment = new MyCreditListFragment();
        fragment.setJudge(null);
        fragments.add(fragment);

        MyCreditListFragment fragment1 = new MyCreditListFragment();
        fragment1.setJudge("3");
        fragments.add(fragment1);

        MyCreditListFragment fragment2 = new MyCreditListFragment();
        fragment2.setJudge("2");
        fragments.add(fragment2);

        MyCreditListFragment fragment3 = new MyCreditListFragment();
        fragment3.setJudge("1");
        fragments.add(fragment3);

        // fragmentManager comes from the base activity, and the adapter serves pages directly from
        // this list, so the list must be complete before it is set on the pager.
        pagerAdapter = new BasisFragmentPagerAdapter(fragmentManager, fragments);
        viewPager.setAdapter(pagerAdapter);
        currentFragment = fragments.get(0);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Reuses the tab click path to make page 0 current when the screen first opens.
        onClick(allTab);
    }

    /**
     * Called by whichever page last finished loading, so the header and tab titles reflect that
     * page's response.
     */
    public void bindCredit(final CreditListBean bean) {
        // The avatar loads through the shared bitmap handler, with placeholder drawables shown
        // while loading and on failure.
        DisplayView displayView = new DisplayView(avatarView, image.ImageUrls.buildUrl(bean.getImage()));
        displayView.setFailureDrawable(PlaceholderDrawables.getFailureDrawable(this));
        displayView.setLoadingDrawable(PlaceholderDrawables.getLoadingDrawable(this));
        BasisApp.bitmapHandler.loadBitmap(displayView);
        nameView.setText(bean.getUserName());
        starBar.setStarScore(bean.getAvgScore());
        // Appending an empty string turns the numeric average score into its text form for the
        // label.
        scoreView.setText(bean.getAvgScore() + "");
        commentCountView.setText("来自 " + bean.getCommentUserCount() + " 位老师的评价");

        // Option titles are read by position, with indices 0 to 3 matching the four tabs. A null
        // list, a list with fewer than four entries, or an element of another type throws, and the
        // catch then restores the default labels.
        try {
            allTab.setText(((CreditOptionItemBean) bean.getOptionList().get(0)).getTitle());
            goodTab.setText(((CreditOptionItemBean) bean.getOptionList().get(1)).getTitle());
            normalTab.setText(((CreditOptionItemBean) bean.getOptionList().get(2)).getTitle());
            negativeTab.setText(((CreditOptionItemBean) bean.getOptionList().get(3)).getTitle());
        } catch (Exception e) {
            e.printStackTrace();
            allTab.setText("全部");
            goodTab.setText("好评");
            normalTab.setText("中评");
            negativeTab.setText("差评");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_all:
                viewPager.setCurrentItem(0, true);
                break;
            case R.id.tv_good:
                viewPager.setCurrentItem(1, true);
                break;
            case R.id.tv_normal:
                viewPager.setCurrentItem(2, true);
                break;
            case R.id.tv_negative:
                viewPager.setCurrentItem(3, true);
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int arg2) {
        // Forwards the page index and the fractional drag offset, which runs from 0 to 1 toward
        // the next page, so the indicator can follow a swipe between tabs.
        indicator.moveIndicator(position, positionOffset);
    }

    @Override
    public void onPageSelected(int position) {
        try {
            // Records the page now shown. An index outside the fragment list is caught and logged
            // rather than crashing the pager callback.
            currentFragment = fragments.get(position);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
