/*
 * Home screen fragment that shows the selected city, a banner pager, a teacher-count line and
 * three tiles that open teacher screens. It first draws from the cached IndexBean, then requests
 * fresh home data on every resume and whenever it is shown again. The response arrives in
 * onProgress as an IndexBean, which is saved and drawn; onFinish2 and showError redraw the banners
 * from that cache. A city picked on another screen comes back through onActivityResult and is
 * stored in BasisApp.selectedCity.
 */
package com.melreza.student.index;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melreza.student.HomeActivity;
import com.melreza.student.R;
import com.melreza.student.article.ArticleBrowserActivity;
import com.melreza.student.article.ArticleWebActivity;
import com.melreza.student.basis.BasisApp;
import com.melreza.student.basis.BasisFragment;
import com.melreza.student.bean.CityItemBean;
import com.melreza.student.bean.IndexBannerItemBean;
import com.melreza.student.bean.IndexBannerListBean;
import com.melreza.student.bean.IndexBean;
import com.melreza.student.index.city.CitySelectListActivity;
import com.melreza.student.teacher.FindTeacherWayActivity;
import com.melreza.student.teacher.latest.LatestTeacherListActivity;
import com.melreza.student.teacher.sort.SortTeacherListActivity;
import com.melreza.student.widget.GalleryIndicator;
import com.melreza.student.widget.ScrollViewPager;

/**
 * 首页
 */
public class IndexFragment extends BasisFragment implements View.OnClickListener {

    Button cityButton;

    ScrollViewPager bannerPager;
    BannerViewPageAdapter bannerAdapter;
    GalleryIndicator bannerIndicator;

    LinearLayout teacherCountLayout;
    TextView teacherCountText;

    RelativeLayout findTeacherLayout;
    RelativeLayout newTeacherLayout;
    RelativeLayout findSortTeacherLayout;

    IndexBean indexBean;

    /**
     * Source of the button label and of the cityId extra sent to the teacher lists; kept in step
     * with BasisApp.selectedCity.
     */
    CityItemBean city;

    static final int REQUEST_ALTERNATE = 2;
    /**
     * Flag passed to get and matched in onProgress, onFinish2 and showError to recognise the
     * home-data request.
     */
    static final int REQUEST_HOME = 1;

    @Override
    public void initView() {
        super.initView();
        setContentView(R.layout.fragment_index);
        cityButton = (Button) findViewById(R.id.btn_choise_city);
        cityButton.setOnClickListener(this);
        bannerPager = (ScrollViewPager) findViewById(R.id.banner_vp);
        bannerIndicator = (GalleryIndicator) findViewById(R.id.banner_indicator);


        // The banner is as wide as the screen's short side, and its height is that width divided
        // by 2.285; for 1080 px this gives (int)(1080 / 2.285) = 472 px.
        bannerPager.setLayoutParams(new RelativeLayout.LayoutParams(BasisApp.screenShortSide, (int) (BasisApp.screenShortSide * 1/2.285)));
        // Up to 20 pages on each side of the current one stay attached, so a list of up to 21
        // banners is never destroyed and re-inflated while swiping.
        bannerPager.setOffscreenPageLimit(20);

        teacherCountLayout = (LinearLayout) findViewById(R.id.ll_teacher_count);
        teacherCountText = (TextView) findViewById(R.id.tv_teacher_count);

        findTeacherLayout = (RelativeLayout) findViewById(R.id.rl_find_teacher);
        findTeacherLayout.setOnClickListener(this);
        //设置控件的大小
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                (int) (BasisApp.screenShortSide * 15 / 32),
                (int) (BasisApp.screenShortSide * 5 / 8));
        findTeacherLayout.setLayoutParams(layoutParams);

        newTeacherLayout = (RelativeLayout) findViewById(R.id.rl_new_teacher);
        newTeacherLayout.setOnClickListener(this);

        findSortTeacherLayout = (RelativeLayout) findViewById(R.id.rl_find_sort_teacher);
        findSortTeacherLayout.setOnClickListener(this);
        //设置控件的大小
        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(
                (int) (BasisApp.screenShortSide * 15 / 32),
                (int) (BasisApp.screenShortSide * 19 / 64));
        newTeacherLayout.setLayoutParams(layoutParams2);
        findSortTeacherLayout.setLayoutParams(layoutParams2);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Reuses the app-wide city. On first run a default city is built, then stored globally and
        // persisted so later screens see the same choice.
        if (BasisApp.selectedCity != null) {
            city = BasisApp.selectedCity;
        } else {
            city = new CityItemBean();
            city.setName("北京");
            city.setId("52");
            BasisApp.selectedCity = city;
            BasisApp.selectedCity.saveSelectedCity(getActivity());
        }
        System.out.println("selecteCityName->" + city.getName());
        cityButton.setText(city.getName());

        // Cached home data is drawn at once so the screen is filled before the request in onResume
        // completes; a null result leaves the screen as laid out.
        indexBean = IndexBean.read(getActivity());
        if (indexBean != null) {
            IndexBannerListBean bannerListBean = new IndexBannerListBean();
            bannerListBean.setList(indexBean.getBannerList());
            setupBanner(bannerListBean);
            showTeacherCount(indexBean.getTeacherNum(), indexBean.isShow());
            ((HomeActivity) getActivity()).setUnreadCount(indexBean.getUnreadMsgNum());
        }


    }

    @Override
    public void onResume() {
        // Refetches home data on every resume; the result arrives in onProgress under
        // REQUEST_HOME.
        super.onResume();
        get("http://api.tutor.example/student/home", IndexBean.class, REQUEST_HOME);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // onResume does not run when a hidden fragment is shown again, so becoming visible repeats
        // the same refresh.
        if (!hidden) {
            get("http://api.tutor.example/student/home", IndexBean.class, REQUEST_HOME);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_find_teacher:
                startFindTeacher();
                break;
            case R.id.rl_new_teacher:
                startLatestTeacher();
                break;
            case R.id.rl_find_sort_teacher:
                startSortTeacher();
                break;
            case R.id.btn_choise_city:
                startCitySelect();
                break;
        }
    }

    private void startCitySelect() {
        Intent it = new Intent(getActivity(), CitySelectListActivity.class);
        // onActivityResult does not check this request code; any OK result that carries data is
        // treated as a city pick.
        startActivityForResult(it, 15);
    }

    /**
     *找老师
     */
    private void startFindTeacher() {
        startActivity(new Intent(getActivity(), FindTeacherWayActivity.class));
    }

    /**
     *最新老师
     */
    private void startLatestTeacher() {
        Intent it = new Intent(getActivity(), LatestTeacherListActivity.class);
        // Both teacher-list screens get the current city's id under the key cityId.
        it.putExtra("cityId", city.getId());
        startActivity(it);

    }

    /**
     *分类老师
     */
    private void startSortTeacher() {
        Intent it = new Intent(getActivity(), SortTeacherListActivity.class);
        it.putExtra("cityId", city.getId());
        startActivity(it);
    }

    @Override
    public boolean onShowLoading(int flag) {
        return true;
    }

    @Override
    public boolean onHideLoading(int flag) {
        return true;
    }

    @Override
    public void onProgress(int flag, Object progress) {
        super.onProgress(flag, progress);
        System.out.println(progress);
        switch (flag) {
            case REQUEST_HOME:
                // The progress object is treated as the parsed home bean and saved first, so
                // onFinish2 and showError can re-read it from the cache.
                indexBean = (IndexBean) progress;
                indexBean.save(getActivity());
                IndexBannerListBean bannerListBean = new IndexBannerListBean();
                bannerListBean.setList(indexBean.getBannerList());
                setupBanner(bannerListBean);
                showTeacherCount(indexBean.getTeacherNum(), indexBean.isShow());
                ((HomeActivity) getActivity()).setUnreadCount(indexBean.getUnreadMsgNum());
                break;
        }
    }

    @Override
    public void onFinish2(int flag, Object result) {
        super.onFinish2(flag, result);
        //处理图片缓存

        switch (flag) {
            case REQUEST_HOME:
                // The banners are rebuilt from whatever was last saved, which includes the copy
                // stored in onProgress.
                indexBean = IndexBean.read(getActivity());
                if (indexBean != null) {
                    IndexBannerListBean bannerListBean = new IndexBannerListBean();
                    bannerListBean.setList(indexBean.getBannerList());
                    setupBanner(bannerListBean);
                }

                break;
        }

    }

    @Override
    public void showError(int flag, Throwable e) {
        super.showError(flag, e);
        switch (flag) {
            case REQUEST_HOME:
                // On failure the last cached banners are shown again, while the teacher count and
                // unread badge keep their previous state.
                indexBean = IndexBean.read(getActivity());
                if (indexBean != null) {
                    IndexBannerListBean bannerListBean = new IndexBannerListBean();
                    bannerListBean.setList(indexBean.getBannerList());
                    setupBanner(bannerListBean);
                }

                break;
        }
    }

    private void showTeacherCount(int num, boolean isShow) {
        if (isShow) {
            teacherCountLayout.setVisibility(View.VISIBLE);
            // Only the number gets the larger size and the accent colour. The spans cover [start,
            // end of number) and are exclusive, so the suffix appended afterwards does not inherit
            // them.
            SpannableStringBuilder ssb = new SpannableStringBuilder();
            ssb.append("本平台有");
            int start = ssb.length();
            ssb.append(String.valueOf(num));
            ssb.setSpan(new AbsoluteSizeSpan(getResources().getDimensionPixelSize(
                    R.dimen.dimens_B)), start,
                    ssb.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssb.setSpan(new ForegroundColorSpan(getResources()
                    .getColor(R.color.color_H)), start, ssb.length(),
                    SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssb.append("名以上老师入驻");
            teacherCountText.setText(ssb);
        } else {
            teacherCountLayout.setVisibility(View.GONE);
        }
    }

    private void setupBanner(IndexBannerListBean list) {
        // A missing or empty list returns early and keeps the current adapter, so a response with
        // no banners never clears banners already on screen.
        if (list == null || list.getList() == null || list.getList().size() == 0) {
            return;
        } else {
            // A new adapter replaces the old pages on every call, and the indicator is reset to
            // the first dot.
            bannerAdapter = new BannerViewPageAdapter(this, list.getList());
            bannerPager.setAdapter(bannerAdapter);
            // This is 0 only when the adapter saw no attached activity and left its banner list
            // unset.
            if (bannerAdapter.getCount() == 0) {
                bannerIndicator.setVisibility(View.INVISIBLE);
            } else {
                bannerIndicator.setVisibility(View.VISIBLE);
                bannerIndicator.setCount(bannerAdapter.getCount());
                bannerIndicator.setSeletion(0);

            }
            bannerPager.setOnPageChangeListener(new BannerPageChangeListener(this));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Exceptions from the cast or from saving are caught and printed, leaving the button text
        // unchanged.
        if (resultCode == Activity.RESULT_OK && data != null) {
            CityItemBean selectCity = null;
            try {
                selectCity = (CityItemBean) data.getSerializableExtra("city");
                BasisApp.selectedCity = selectCity;
                BasisApp.selectedCity.saveSelectedCity(getActivity());
                city = selectCity;
                cityButton.setText(selectCity.getName());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


    }

    /**
     * Opens the clicked banner according to its open way. "page" opens the in-app article screen
     * with openContent as the module, "browser" loads openContent as the URL, and any other value
     * does nothing.
     */
    public void onBannerClick(int index) {
        IndexBannerItemBean banner = bannerAdapter.getBanner(index);
        if (banner.getOpenWay().equals("page")) {
            Intent it = new Intent(getActivity(), ArticleWebActivity.class);
            it.putExtra("title", banner.getTitle());
            it.putExtra("module", banner.getOpenContent());
            it.putExtra("url", "http://api.tutor.example/article/page");
            startActivity(it);
        } else if (banner.getOpenWay().equals("browser")) {
            Intent it = new Intent(getActivity(), ArticleBrowserActivity.class);
            it.putExtra("title", banner.getTitle());
            it.putExtra("url", banner.getOpenContent());
            startActivity(it);

        }


    }

}
