/*
 * Shows one tab of a teacher's evaluations, filtered by a judge value, in a pull-to-refresh list
 * that fetches its pages through createTask. The first refresh waits for both onLoadData and a
 * visible hint, so a tab that is never shown never fetches. Each successful page is appended to
 * the list. Only the unfiltered tab also pushes its result into the host activity's summary
 * header.
 */
package com.melreza.teachers.details.evaluation;

import android.os.Bundle;

import com.belvebex.library.basic.loadmore.RefreshListView2;
import com.belvebex.library.core.AsyncTask;
import com.belvebex.library.http.HttpParams;
import com.melreza.basic.BasicFragment;
import com.melreza.model.TeacherEvaluation;
import com.melreza.student.R;

/**
 * 老师评价List
 */
public class EvaluationListFragment extends BasicFragment implements RefreshListView2.TaskProvider {
    public static final String TYPE_ALL = "";
    /**
     * 3, 2 and 1 are the same codes that EvaluationAdapter maps to the good, normal and bad icons.
     */
    public static final String TYPE_GOOD = "3";
    public static final String TYPE_NORMAL = "2";
    public static final String TYPE_BAD = "1";
    private String judge = "";//默认是查询所有
    private String teacherId;//老师ID
    private RefreshListView2 listView;
    /**
     * listView is null until onInitViews runs, so a visibility hint must not refresh until loaded is
     * true. Whichever of the two events comes last starts the first load.
     */
    private boolean loaded = false;
    private boolean userVisible = false;

    /**
     * Must be called before the first task is created, because createTask sends both fields;
     * TeacherEvaluationActivity calls it right after constructing each fragment.
     */
    public void setParams(String judge, String teacherId) {
        this.judge = judge;
        this.teacherId = teacherId;
    }

    @Override
    public void onInitViews() {
        setContentView(R.layout.fragment_evaluation_list);
        listView = (RefreshListView2) findViewById(R.id.listview);
        listView.setOnPtrTaskListener(this);
    }

    @Override
    public void onLoadData(Bundle intent) {
        listView.setAdapter(new EvaluationAdapter(getActivity()));
        loaded = true;
        // Covers the case where the tab became visible before the adapter was set; the deferred
        // first refresh happens here.
        if (userVisible) {
            listView.performRefresh();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isUserVisible) {
        super.setUserVisibleHint(isUserVisible);
        userVisible = isUserVisible;
        // Covers the opposite order. It also runs again on every later switch back to this tab, so
        // each return triggers a fresh refresh.
        if (loaded && userVisible) {
            listView.performRefresh();
        }
    }

    @Override
    public AsyncTask<?, ?, ?> createTask(int page) {
        HttpParams params = new HttpParams();
        params.put("teacher_id", teacherId);
        params.put("judge", judge);
        // pagePrams
        params.put("page", page);
        // The page size is fixed at 20 items. The adapter's hasMore compares the items gathered
        // against the server's total, not against this size.
        params.put("pagesize", "20");
        return get("http://api.tutor.example/comment/teacher_credit", params, TeacherEvaluation.class);
    }

    @Override
    public void onTaskStart(int page) {
        listView.hasMoreItems();
    }

    @Override
    public void onTaskEnd(int page) {
        listView.hasMoreItems();
    }

    @Override
    public void onTaskSuccess(int requestCode, Object result) {
        super.onTaskSuccess(requestCode, result);
        listView.appendItems(result);
        // The host must be a TeacherEvaluationActivity or this cast throws. It is null when the
        // fragment is detached, so the summary update is skipped then.
        TeacherEvaluationActivity activity = (TeacherEvaluationActivity) getActivity();
        if (activity != null) {
            TeacherEvaluation evaluation = (TeacherEvaluation) result;
            // Only the fragment built with TYPE_ALL feeds the header, so its score and count come
            // from the unfiltered query rather than from a good, normal or bad subset.
            if (judge.equals("")) {
                activity.showSummary(evaluation);
                activity.onSummaryBound(evaluation);
            }
        }
    }

    @Override
    public void onTaskEmpty(int requestCode, Object result) {
        super.onTaskEmpty(requestCode, result);
        listView.refreshData();
    }

    @Override
    public void onTaskError(int requestCode, Throwable e) {
        super.onTaskError(requestCode, e);
        listView.refreshData();
    }
}
