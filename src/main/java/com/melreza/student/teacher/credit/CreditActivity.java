/*
 * Shows a teacher's header (avatar, name, star score, average score and reviewer count) above a
 * four-page pager of review lists: all, good, middle and bad. The teacher id read from the
 * launching intent is handed to each page's CreditListFragment. Each fragment loads its own list
 * and calls showCredit with every reply, which refreshes the header and tab titles. Tabs, pages
 * and fragments share one index order, 0 to 3, so a tab tap, a swipe and the indicator all refer
 * to the same page.
 */
package com.melreza.student.teacher.credit;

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
import com.melreza.student.widget.IndicatorView;
import com.melreza.student.widget.StarBar;

import image.ImageUrls;

import java.util.ArrayList;

/**
 * 学生评老师
 */
public class CreditActivity extends BasisFragmentActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {

    /***
     * 老师id
     */
    private String teacherId;

    /***
     * 老师头像
     */
    private ImageView avatarView;

    /***
     * 老师 名字
     */
    private TextView nameView;
    /***
     * 星级
     */
    private StarBar starBar;

    /***
     * 平均评分
     */
    private TextView scoreView;

    /***
     * 多少人来自 评论
     */
    private TextView commentCountView;

    /***
     * 全部 按钮
     */
    private TextView allTab;
    /***
     * 好评 按钮
     */
    private TextView goodTab;
    /***
     * 中评 按钮
     */
    private TextView normalTab;
    /***
     * 差 评 按钮
     */
    private TextView negativeTab;
    /***
     * 游标
     */
    private IndicatorView indicator;

    /***
     * 实现滚动效果的
     */
    private ViewPager viewPager;

    private BasisFragmentPagerAdapter pagerAdapter;
    /***
     * 全部，好评，中评，差评
     */
    private ArrayList<BasisFragment> fragments;

    private BasisFragment currentFragment;

    @Override
    public void onInit(Bundle savedInstanceState) {
        super.onInit(savedInstanceState);
        // Read in onInit, before initView builds the fragments that copy it; if the extra is
        // missing, every page is created with a null teacher id.
        teacherId = getIntent().getStringExtra("teacherId");
    }

    @Override
    public void initView() {
        super.initView();
        setContentView(R.layout.activity_credit_new);
        setTitle(R.string.evaluation_of_students);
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
        // Default tab titles stay in place until showCredit replaces them with titles from the
        // server.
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

    private void initFragments() {
        fragments = new ArrayList<BasisFragment>();
        // 全部
        CreditListFragment fragment0 = new CreditListFragment();
        // A null judge gives the unfiltered page and the others are filtered by the judge strings
        // below; their position in this list must match the tab index used in onClick.
        fragment0.setJudge(null);
        fragment0.setTeacherId(teacherId);
        fragments.add(fragment0);
        // 好评
        CreditListFragment fragment1 = new CreditListFragment();
        fragment1.setJudge("3");
        fragment1.setTeacherId(teacherId);
        fragments.add(fragment1);
        // 中评
        CreditListFragment fragment2 = new CreditListFragment();
        fragment2.setJudge("2");
        fragment2.setTeacherId(teacherId);
        fragments.add(fragment2);
        // 差评
        CreditListFragment fragment3 = new CreditListFragment();
        fragment3.setJudge("1");
        fragment3.setTeacherId(teacherId);
        fragments.add(fragment3);

        // The adapter serves the fragments in list order, so the list index equals the page index.
        pagerAdapter = new BasisFragmentPagerAdapter(fragmentManager, fragments);

        viewPager.setAdapter(pagerAdapter);
        // currentFragment starts at the first page, matching the item the pager opens on.
        currentFragment = fragments.get(0);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // 默认选中 全部按钮  ，显示评论
        onClick(allTab);


    }

    /***
     * 显示老师 获得的评价
     */
    public void showCredit(CreditListBean creditList) {

        // Every page's fragment calls this on every successful reply, so the header shows
        // whichever reply arrived last; the image path from the reply is turned into a full URL
        // before loading.
        DisplayView displayView = new DisplayView(avatarView, ImageUrls.buildUrl(creditList.getImage()));
        //图片加载失败的显示
        displayView.setFailureDrawable(PlaceholderDrawables.getFailureDrawable(this));
        //图片加载中的显示
        displayView.setLoadingDrawable(PlaceholderDrawables.getLoadingDrawable(this));
        BasisApp.bitmapHandler.loadBitmap(displayView);


        nameView.setText(creditList.getUserName());

        starBar.setStarScore(creditList.getAvgScore());

        scoreView.setText(creditList.getAvgScore()+"");

        // For a count of 12 this reads "来自 12 位家长的评价".
        commentCountView.setText("来自 " + creditList.getCommentUserCount() + " 位家长的评价");

        // The option list is expected to hold at least four entries in tab order. If it is shorter
        // or null, or any title call throws, all four tabs are reset to the defaults, including
        // those already set.
        try {
            allTab.setText(creditList.getOptionList().get(0).getTitle());
            goodTab.setText(creditList.getOptionList().get(1).getTitle());
            normalTab.setText(creditList.getOptionList().get(2).getTitle());
            negativeTab.setText(creditList.getOptionList().get(3).getTitle());
        } catch (Exception e) {
            e.printStackTrace();
            allTab.setText("全部");
            goodTab.setText("好评");
            normalTab.setText("中评");
            negativeTab.setText("差评");
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Position plus the fractional offset lets the indicator follow the swipe between tabs;
        // for example, position 1 with offset 0.5 puts it halfway from the good tab to the middle
        // tab.
        indicator.moveIndicator(position, positionOffset);
    }

    @Override
    public void onPageSelected(int position) {
        try {
            // The catch covers a position outside the four fragments, which leaves currentFragment
            // unchanged.
            currentFragment = fragments.get(position);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_all:
                // Indices follow the order in which fragments were added in initFragments; true
                // asks the pager to animate the change.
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
            default:
                break;
        }
    }

}
