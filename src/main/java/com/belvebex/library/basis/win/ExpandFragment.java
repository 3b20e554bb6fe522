/*
 * onCreate sets the child fragment manager and calls onInit; onCreateView then calls initView and
 * initData and returns the view set with setContentView. executeTask records each FragmentTask and
 * either starts it on its executor or, while paused, parks it until resumeAllTasks starts it. A
 * task drops out of both lists when it ends or is cancelled. onDestroy cancels all tasks still
 * recorded. The loading dialog is created on its first show.
 */
package com.belvebex.library.basis.win;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belvebex.library.basic.adapter.loading.LoadingDialog;
import com.belvebex.library.basis.widget.ViewStateHelper;
import com.belvebex.library.core.AsyncTask;
import com.belvebex.library.core.ThreadExecutor;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment counterpart of ExpandFragmentActivity: onInit runs in onCreate, initView and initData
 * in onCreateView, where initView sets the content with setContentView. Task bookkeeping and a
 * progress dialog as in the activity.
 */
public abstract class ExpandFragment extends Fragment {

    /**
     * The child fragment manager, set in onCreate before onInit.
     */
    protected FragmentManager fragmentManager;

    /**
     * Tasks started through executeTask and not yet detached. onDestroy cancels them.
     */
    private final List<FragmentTask> tasks = new ArrayList<>();

    /**
     * Tasks given to executeTask while paused; resumeAllTasks starts them.
     */
    private final List<FragmentTask> waitingTasks = new ArrayList<>();

    private boolean paused;

    private LayoutInflater inflater;

    private ViewGroup container;

    private View contentView;

    private LoadingDialog progressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This is set before onInit, so onInit can already use the child fragment manager.
        fragmentManager = getChildFragmentManager();
        onInit(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater = inflater;
        this.container = container;
        initView();
        initData(savedInstanceState);
        // This is null unless initView called setContentView.
        return contentView;
    }

    /**
     * 初始化（读取参数等），onCreate中调用
     */
    public void onInit(Bundle savedInstanceState) {
    }

    /**
     * 视图初始化，在其中调用setContentView
     */
    public void initView() {
    }

    /**
     * 数据加载，initView后调用
     */
    public void initData(Bundle savedInstanceState) {
    }

    public void setContentView(int layoutResID) {
        // Needs the inflater stored in onCreateView, so it must be called from initView or later,
        // not from onInit.
        contentView = inflater.inflate(layoutResID, container, false);
    }

    public View findViewById(int id) {
        return contentView != null ? contentView.findViewById(id) : null;
    }

    //------------------------------------------------------ task begin ------------------------------------------------------

    /**
     * 执行任务；暂停期间的任务等到resumeAllTasks再执行
     */
    public final void executeTask(ThreadExecutor executor, FragmentTask task) {
        // The executor is kept on the task, so a parked task later starts on the same one.
        task.executor = executor;
        // The task is recorded whether it starts now or waits, so onDestroy cancels waiting tasks
        // too.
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
        // The waiting list is copied and cleared first, so a detach during a start cannot change
        // the list being iterated.
        List<FragmentTask> waiting = new ArrayList<>(waitingTasks);
        waitingTasks.clear();
        for (FragmentTask task : waiting) {
            // Waiting tasks start in the order they were given.
            task.executeOnExecutor(task.executor);
        }
    }

    @Override
    public void onDestroy() {
        // Copied first: a cancel may detach its task from the list.
        List<FragmentTask> running = new ArrayList<>(tasks);
        // Both lists are cleared before cancelling, so detach calls made during cancel find
        // nothing to remove.
        tasks.clear();
        // Waiting tasks that never started are still cancelled through the copy, since executeTask
        // also added them to tasks.
        waitingTasks.clear();
        for (FragmentTask task : running) {
            task.cancel();
        }
        super.onDestroy();
    }

    //------------------------------------------------------ task end ------------------------------------------------------

    /**
     * 创建视图状态切换，子类可换成自己的样式
     *
     * @param nodata 加载中时隐藏的内容视图
     */
    public ViewStateHelper createViewStateHelper(View nodata) {
        // getActivity returns null while detached, and that null is passed on as the context.
        return new ViewStateHelper(getActivity(), nodata);
    }

    /**
     * 显示加载对话框
     */
    public void showProgressDialog() {
        if (getActivity() != null && !getActivity().isFinishing()) {
            // The dialog is created on first show and reused afterwards.
            if (progressDialog == null) {
                progressDialog = new LoadingDialog(getActivity());
            }
            progressDialog.show();
        }
    }

    /**
     * 隐藏加载对话框
     */
    public void hideProgressDialog() {
        // This does nothing if the dialog was never shown, and it has no finishing check, unlike
        // the show method.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * 扩展task类型：由executeTask执行，结束或取消后调用detach从Fragment中移除
     */
    public abstract static class FragmentTask extends AsyncTask<Object, Object, Object> {

        protected final ExpandFragment fragment;

        protected final int event;

        /**
         * Set by executeTask and read by resumeAllTasks.
         */
        ThreadExecutor executor;

        public FragmentTask(ExpandFragment fragment, int event) {
            this.fragment = fragment;
            this.event = event;
        }

        @Override
        protected void onResult(Object result) {
            // Both endings call detach, so a task leaves both lists whichever way it finishes.
            detach();
        }

        @Override
        protected void onCancelled(Object result) {
            detach();
        }

        /**
         * 从Fragment的任务中移除
         */
        public final void detach() {
            // List.remove changes nothing when the task is absent, so a second detach has no
            // effect.
            fragment.tasks.remove(this);
            fragment.waitingTasks.remove(this);
        }
    }

}
