/*
 * Shows the user's followed teachers in a pull-to-refresh list, opens a teacher's detail page on
 * tap, and asks for confirmation before removing one on long press. Requests are told apart by the
 * TYPE_LIST and TYPE_DELETE codes. Each loading, progress, finish and error callback switches on
 * that code to drive either the list's own refresh indicator or a progress dialog. initView must
 * run before initData, because initData binds the adapter to the list found in initView and then
 * starts the first refresh, which calls loadPage. A result of RESULT_OK from a launched activity
 * triggers another refresh.
 */
package com.melreza.student.user.settings.collection;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.belvebex.library.basis.widget.RefreshListView;
import com.belvebex.library.core.AsyncTask;
import com.belvebex.library.http.HttpParams;
import com.melreza.student.R;
import com.melreza.student.basis.BasisFragmentActivity;
import com.melreza.student.bean.BasisBean;
import com.melreza.student.bean.CollectionListBean;
import com.melreza.student.teacher.detail.TeacherDetailActivity;
import com.melreza.student.widget.ConfirmDialog;
import com.melreza.student.widget.CustomRefreshListView;

public class CollectionActivity extends BasisFragmentActivity implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, RefreshListView.OnPtrTaskListener {

    /**
     * Request codes passed to get() and handed back to the callbacks below: list loads are 1 and
     * removals are 2.
     */
    static final int TYPE_LIST = 1;
    static final int TYPE_DELETE = 2;

    static final String TAG = CollectionActivity.class.getSimpleName();

    CustomRefreshListView listView;

    private CollectionAdapter adapter;

    @Override
    public void initView() {
        super.initView();
        setContentView(R.layout.activity_collection);
        initLoadingLayout(R.id.content);
        initBackButton();
        setTitle("我的关注");

        listView = (CustomRefreshListView) this.findViewById(R.id.listview);
        listView.setOnPtrTaskListener(this);
        listView.setOnItemClickListener(this);
        listView.setOnItemLongClickListener(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        adapter = new CollectionAdapter(this);
        listView.setListAdapter(adapter);
        listView.startRefresh();
    }

    /**
     * Called by the list when it refreshes. The page argument is not added to the params, so each
     * call fetches the followed entries of type "teacher" as one request tagged TYPE_LIST.
     */
    @Override
    public AsyncTask<?, ?, ?> loadPage(int page) {
        HttpParams params = new HttpParams();
        params.put("type", "teacher");
        return get("http://api.melreza.com/user/my_fav", params, CollectionListBean.class, TYPE_LIST);
    }

    @Override
    public boolean onShowLoading(int requestType) {
        // Returning true tells the caller this code handled the loading state. An unrecognised
        // request code returns false.
        switch (requestType) {
            case TYPE_LIST:
                return listView.onShowLoading();
            case TYPE_DELETE:
                showProgressDialog();
                return true;
        }
        return false;
    }

    @Override
    public boolean onHideLoading(int requestType) {
        switch (requestType) {
            case TYPE_LIST:
                return listView.onHideLoading();
            case TYPE_DELETE:
                hideProgressDialog();
                return true;
        }
        return false;
    }

    @Override
    public void onProgress(int requestType, Object data) {
        switch (requestType) {
            case TYPE_LIST:
                listView.onRefreshResult(data);
                break;
            case TYPE_DELETE:
                // A removal reports the server's status text as a toast and then reloads the list,
                // so the rows match the server's current entries.
                BasisBean bean = (BasisBean) data;
                showToast(bean.getStatusInfo());
                listView.startRefresh();
                break;
        }
    }

    @Override
    public void onFinish(int requestType, Object data) {
        super.onFinish(requestType, data);
        switch (requestType) {
            case TYPE_LIST:
                listView.finishRefresh();
                break;
            case TYPE_DELETE:
                startLogin();
                break;
        }
    }

    @Override
    public void showError(int requestType, Throwable error) {
        super.showError(requestType, error);
        switch (requestType) {
            case TYPE_LIST:
                listView.finishRefresh();
                break;
            case TYPE_DELETE:
                startLogin();
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this, TeacherDetailActivity.class);
        // Looks the row up through the adapter attached to the list, using the clicked position.
        intent.putExtra("teacherId", ((CollectionAdapter) listView.getListAdapter()).getItemBean(position).getTeacherId());
        startActivityForResult(intent, 1);
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        ConfirmDialog dialog = new ConfirmDialog(this);
        dialog.setMessage("确认删除该关注？");
        dialog.setConfirmText("删除");
        // The confirm listener is given this activity and the row position, so the dialog itself
        // holds no item state.
        dialog.setOnConfirmListener(new FavoriteDeleteListener(this, position));
        dialog.show();
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any RESULT_OK from a launched activity, such as the detail page opened with request code
        // 1, reloads the list. The request code is not checked.
        if (resultCode == RESULT_OK)
            listView.startRefresh();
    }

}
