package com.belvebex.library.basis.win;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.belvebex.library.basic.adapter.loading.LoadingDialog;
import com.belvebex.library.basis.widget.ViewStateHelper;
import com.belvebex.library.core.AsyncTask;
import com.belvebex.library.core.ThreadExecutor;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity twin of ExpandFragmentActivity, without the fragment switching: the basis lifecycle
 * (onCreate, then onInit, initView and initData), task bookkeeping, a view-state helper and a
 * progress dialog.
 */
public abstract class ExpandActivity extends Activity {

    /**
     * Tasks started through executeTask and not yet detached. onDestroy cancels them.
     */
    private final List<ActivityTask> tasks = new ArrayList<>();

    /**
     * Tasks given to executeTask while paused; resumeAllTasks starts them.
     */
    private final List<ActivityTask> waitingTasks = new ArrayList<>();

    private boolean paused;

    private ViewStateHelper viewStateHelper;

    private LoadingDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onInit(savedInstanceState);
        initView();
        initData(savedInstanceState);
    }

    /**
     * 初始化（读取Intent参数等），onCreate中首先调用
     */
    public void onInit(Bundle savedInstanceState) {
    }

    /**
     * 视图初始化，onInit后调用
     */
    public void initView() {
    }

    /**
     * 数据加载，initView后调用
     */
    public void initData(Bundle savedInstanceState) {
    }

    //------------------------------------------------------ task begin ------------------------------------------------------

    /**
     * 执行任务；暂停期间的任务等到resumeAllTasks再执行
     */
    public final void executeTask(ThreadExecutor executor, ActivityTask task) {
        task.executor = executor;
        tasks.add(task);
        if (paused) {
            waitingTasks.add(task);
        } else {
            task.executeOnExecutor(executor);
        }
    }

    /**
     * 暂停任务：之后交给executeTask的任务先不执行，已在执行的任务照常完成
     */
    public void pauseAllTasks() {
        paused = true;
    }

    /**
     * 恢复任务：执行暂停期间等待的任务
     */
    public void resumeAllTasks() {
        paused = false;
        List<ActivityTask> waiting = new ArrayList<>(waitingTasks);
        waitingTasks.clear();
        for (ActivityTask task : waiting) {
            task.executeOnExecutor(task.executor);
        }
    }

    @Override
    protected void onDestroy() {
        // Copied first: a cancel may detach its task from the list.
        List<ActivityTask> running = new ArrayList<>(tasks);
        tasks.clear();
        waitingTasks.clear();
        for (ActivityTask task : running) {
            task.cancel();
        }
        super.onDestroy();
    }

    //------------------------------------------------------ task end ------------------------------------------------------

    //------------------------------------------------------ loading begin ------------------------------------------------------

    /**
     * 创建视图状态切换，子类可换成自己的样式
     *
     * @param nodata 加载中时隐藏的内容视图
     */
    public ViewStateHelper createViewStateHelper(View nodata) {
        return new ViewStateHelper(this, nodata);
    }

    /**
     * 指定showLoading、showContent切换的内容视图
     */
    public void initLoadingLayout(int viewId) {
        viewStateHelper = createViewStateHelper(findViewById(viewId));
    }

    /**
     * 显示加载中；没有调用initLoadingLayout时切换整个内容视图
     */
    public void showLoading() {
        if (viewStateHelper == null) {
            ViewGroup content = (ViewGroup) findViewById(android.R.id.content);
            viewStateHelper = createViewStateHelper(content.getChildAt(0));
        }
        viewStateHelper.showLoading();
    }

    /**
     * 显示内容
     */
    public void showContent() {
        if (viewStateHelper != null) {
            viewStateHelper.showContent();
        }
    }

    /**
     * 显示加载对话框
     */
    public void showProgressDialog() {
        if (!isFinishing()) {
            if (progressDialog == null) {
                progressDialog = new LoadingDialog(this);
            }
            progressDialog.show();
        }
    }

    /**
     * 隐藏加载对话框
     */
    public void hideProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    //------------------------------------------------------ loading end ------------------------------------------------------

    /**
     * 扩展task类型：由executeTask执行，结束或取消后调用detach从Activity中移除
     */
    public abstract static class ActivityTask extends AsyncTask<Object, Object, Object> {

        protected final ExpandActivity activity;

        protected final int event;

        ThreadExecutor executor;

        public ActivityTask(ExpandActivity activity, int event) {
            this.activity = activity;
            this.event = event;
        }

        @Override
        protected void onResult(Object result) {
            detach();
        }

        @Override
        protected void onCancelled(Object result) {
            detach();
        }

        /**
         * 从Activity的任务中移除
         */
        public final void detach() {
            activity.tasks.remove(this);
            activity.waitingTasks.remove(this);
        }
    }

}
