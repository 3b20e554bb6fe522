/*
 * Shows a paged, pull-to-refresh ranking of teachers for a city. initData attaches an adapter and
 * calls startRefresh, after which the list view asks loadPage for a request per page id. Results,
 * completion and errors from get are forwarded back to the list view through onProgress, onFinish
 * and showError. A row tap opens the teacher's detail screen through the adapter captured after a
 * result.
 */
package com.melreza.student.teacher.sort;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.belvebex.library.basis.widget.RefreshListView;
import com.belvebex.library.core.AsyncTask;
import com.belvebex.library.http.HttpParams;
import com.melreza.student.R;
import com.melreza.student.basis.BasisActivity;
import com.melreza.student.basis.BasisApp;
import com.melreza.student.bean.TeacherListBean;
import com.melreza.student.teacher.detail.TeacherDetailActivity;
import com.melreza.student.widget.CustomRefreshListView;

/**
 * 老师排行
 */
public class SortTeacherListActivity extends BasisActivity implements AdapterView.OnItemClickListener, RefreshListView.OnPtrTaskListener {
    static final String TAG = SortTeacherListActivity.class.getSimpleName();

    CustomRefreshListView listView;
    TeacherRankAdapter rankAdapter;

    String cityId;

    @Override
    public void onInit(Bundle savedInstanceState) {
        // cityId is assigned before super.onInit, so it is already set for any page request
        // started from within that call.
        cityId = getIntent().getStringExtra("cityId");
        super.onInit(savedInstanceState);
    }

    @Override
    public void initView() {
        super.initView();

        setContentView(R.layout.activity_teacher_list_old);
        setTitle("老师排行");

        initBackButton();

        listView = (CustomRefreshListView) findViewById(R.id.listview);
        listView.setOnItemClickListener(this);
        listView.setOnPtrTaskListener(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        // The adapter is attached before startRefresh so the first result has somewhere to go.
        listView.setListAdapter(new TeacherRankAdapter(this));
        listView.startRefresh();
    }

    @Override
    public AsyncTask<?, ?, ?> loadPage(int id) {
        HttpParams params = new HttpParams();
        // The page id comes from the list view, with 20 teachers per page.
        params.put("page", id);
        params.put("pagesize", 20);
        params.put("area_id", cityId);
        // The "1" flag asks the server for ranking order rather than a plain list.
        params.put("is_rankings_order", "1");
        // The xy value is "longitude,latitude", for example "116.4,39.9", from the app-wide
        // request handler.
        params.put("xy", new StringBuilder().append(BasisApp.requestHandler.getLongitude())
                .append(",").append(BasisApp.requestHandler.getLatitude()).toString());
        return get("http://api.tutoring.example/teacher/index", params, TeacherListBean.class);
    }

    @Override
    public boolean onShowLoading(int id) {
        // Whether a loading indicator is shown is left to the list view.
        return listView.onShowLoading();
    }

    @Override
    public boolean onHideLoading(int id) {
        return listView.onHideLoading();
    }

    @Override
    public void onProgress(int id, Object data) {
        listView.onRefreshResult(data);
        // rankAdapter is read back from the list view after each result instead of being kept from
        // initData.
        rankAdapter = (TeacherRankAdapter) listView.getListAdapter();
    }

    @Override
    public void showError(int id, Throwable t) {
        // A failed request also ends the refresh state, so the pull indicator does not stay
        // spinning.
        listView.finishRefresh();
    }

    @Override
    public void onFinish(int id, Object data) {
        listView.finishRefresh();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        Intent intent = new Intent(this, TeacherDetailActivity.class);
        // The position goes straight to the adapter to look up the tapped teacher's id.
        intent.putExtra("teacherId", rankAdapter.getTeacher(position).getId());
        startActivity(intent);
    }
}
