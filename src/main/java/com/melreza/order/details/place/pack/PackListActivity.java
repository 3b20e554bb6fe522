/*
 * Lists a teacher's class-hour packs so the user can pick one. The teacherId extra is sent as
 * teacher_id in a GET built by the refresh list's task provider. A custom-pack row is appended to
 * every loaded page, and tapping any row returns that item to the caller as the packItemBean extra
 * with RESULT_OK.
 */
package com.melreza.order.details.place.pack;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.belvebex.library.basic.loadmore.RefreshListView2;
import com.belvebex.library.core.AsyncTask;
import com.belvebex.library.http.HttpParams;
import com.melreza.basic.BaseActivity;
import com.melreza.model.AddTipList;
import com.melreza.model.ClassPackItem;
import com.melreza.student.R;

/**
 * <p>Title:自定义课时包<／p>
 */
public class PackListActivity extends BaseActivity implements AdapterView.OnItemClickListener, RefreshListView2.TaskProvider {

    private String teacherId;
    private RefreshListView2 listView;

    @Override
    public void onInitViews() {
        setContentView(R.layout.activity_pack_list);
        setLeftBack();
        setTitle(R.string.class_pack);

        listView = (RefreshListView2) findViewById(R.id.listview);
        listView.setOnPtrTaskListener(this);
        listView.setOnItemClickListener(this);
    }

    @Override
    public void onLoadData(Bundle savedInstanceState) {
        super.onLoadData(savedInstanceState);
        Bundle bundle = getIntent().getExtras();
        // Without extras there is no teacher to query, so the screen closes at once.
        if (bundle == null) {
            finish();
        } else {
            // teacherId is assigned before the refresh starts because createTask reads it for the
            // request.
            teacherId = bundle.getString("teacherId");
            listView.setAdapter(new PackListAdapter(this));
            listView.performRefresh();
        }
    }

    @Override
    public AsyncTask<?, ?, ?> createTask(int taskId) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("teacher_id", teacherId);
        return get("http://api.tutor.example/preferential/teacher_pack", httpParams, AddTipList.class);
    }

    @Override
    public void onTaskSuccess(int taskId, Object result) {
        AddTipList tipList = (AddTipList) result;

        // Every successful load gets an extra ClassPackItem, titled 自定义课时包 and marked isNone, at
        // the end; the adapter draws it as a title-only row.
        ClassPackItem classPackItem = new ClassPackItem();
        classPackItem.setTitle("自定义课时包");
        classPackItem.setIsNone(true);
        tipList.getList().add(classPackItem);

        // result is the same object as tipList, so the added row travels with the page handed to
        // the list.
        listView.appendItems(result);
    }

    @Override
    public void onTaskEmpty(int taskId, Object emptyBean) {
        super.onTaskEmpty(taskId, emptyBean);
        // Empty and error results still call refreshData on the list after the base handling.
        listView.refreshData();
    }

    @Override
    public void onTaskError(int taskId, Throwable e) {
        super.onTaskError(taskId, e);
        listView.refreshData();
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The custom row is returned like any other item, with isNone set, so the caller can tell
        // it apart.
        ClassPackItem packItemBean = (ClassPackItem) listView.getItemAtPosition(position);
        Intent data = new Intent();
        data.putExtra("packItemBean", packItemBean);
        setResult(RESULT_OK, data);
        finish();
    }
}
