/*
 * Loads one filtered page of received comments from the student credit endpoint using this
 * fragment's judge value and fills its own list. It also hands each response to the hosting
 * MyCreditActivity, which refreshes the shared header. Loading starts only once the fragment is
 * both visible to the user and has its view built, because a ViewPager can report visibility
 * before or after initView runs.
 */
package com.melreza.student.user.settings.credit;

import android.app.Activity;
import android.os.Bundle;

import com.belvebex.library.basis.widget.RefreshListView;
import com.belvebex.library.core.AsyncTask;
import com.belvebex.library.http.HttpParams;
import com.melreza.student.R;
import com.melreza.student.basis.BasisApp;
import com.melreza.student.basis.BasisFragment;
import com.melreza.student.bean.CreditListBean;
import com.melreza.student.widget.CustomRefreshListView;

public class MyCreditListFragment extends BasisFragment implements RefreshListView.OnPtrTaskListener {
    private MyCreditActivity activity;
    private CustomRefreshListView listView;
    private CreditListBean credit;
    private String judge;
    /**
     * Both flags must be true before a refresh starts. Whichever of setUserVisibleHint or initData
     * runs last triggers the first load, and each later return to visibility refreshes again.
     */
    private boolean ready = false, visible = false;

    public void setJudge(String judge) {
        this.judge = judge;
    }

    public String getJudge() {
        return judge;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.visible = isVisibleToUser;
        if (visible && ready) {
            listView.startRefresh();
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // This cast means the fragment can only be attached to a MyCreditActivity; any other host
        // throws ClassCastException here.
        this.activity = (MyCreditActivity) activity;
    }

    @Override
    public void initView() {
        super.initView();
        setContentView(R.layout.fragment_credit_list);
        listView = (CustomRefreshListView) findViewById(R.id.listview);
        listView.setOnPtrTaskListener(this);
        ready = true;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        listView.setListAdapter(new CreditCommentAdapter(getActivity()));
        if (visible && ready) {
            listView.startRefresh();
        }
    }

    @Override
    public AsyncTask<?, ?, ?> loadPage(int page) {
        HttpParams params = new HttpParams();
        // Requires a logged-in user. The page number from the list is sent along with a fixed page
        // size of 20.
        params.put("student_id", BasisApp.loginUser.getUserInfo().getId());
        params.put("judge", judge);
        params.put("page", page);
        params.put("pagesize", "20");
        return get("http://api.melreza.com/comment/student_credit", params, CreditListBean.class);
    }

    @Override
    public boolean onShowLoading(int requestType) {
        return listView.onShowLoading();
    }

    @Override
    public boolean onHideLoading(int requestType) {
        return listView.onHideLoading();
    }

    @Override
    public void onProgress(int requestType, Object data) {
        credit = (CreditListBean) data;
        // Every loaded response, including later pages, rewrites the activity header and tab
        // titles.
        activity.bindCredit(credit);
        listView.onRefreshResult(data);
    }

    @Override
    public void onFinish2(int requestType, Object data) {
        listView.finishRefresh();
    }

    @Override
    public void showError(int requestType, Throwable error) {
        listView.finishRefresh();
    }
}
