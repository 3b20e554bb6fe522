/*
 * Lists a class's sessions without a network request. The schoolItemBean extra is kept, and the
 * list gets a ScheduleListAdapter and is refreshed. The list's createTask hook appends the stored
 * item directly and returns null instead of a task.
 */
package com.melreza.order.details.place.school;

import android.os.Bundle;

import com.belvebex.library.basic.loadmore.RefreshListView2;
import com.belvebex.library.core.AsyncTask;
import com.melreza.basic.BaseActivity;
import com.melreza.model.SchoolItem;
import com.melreza.student.R;
import com.melreza.user.schedule.ScheduleListAdapter;

/**
 * <p>Title:单课时列表顺序<／p>
 */
public class SchoolScheduleListActivity extends BaseActivity implements RefreshListView2.TaskProvider {

    private SchoolItem schoolItem;
    private RefreshListView2 listView;

    @Override
    public void onInitViews() {
        setContentView(R.layout.activity_school_schedule_list);
        setTitle(R.string.course_list);
        setLeftBack();

        listView = (RefreshListView2) findViewById(R.id.listview);
        listView.setOnPtrTaskListener(this);
    }

    @Override
    public void onLoadData(Bundle savedInstanceState) {
        super.onLoadData(savedInstanceState);
        Bundle bundle = getIntent().getExtras();
        // Without extras there is no class to list, so the screen closes.
        if (bundle == null) {
            finish();
        } else {
            // Stored before the refresh because createTask appends this item.
            schoolItem = (SchoolItem) bundle.get("schoolItemBean");
            listView.setAdapter(new ScheduleListAdapter(this));
            listView.performRefresh();
        }
    }

    // No request is made: the items come from the passed-in school item
    @Override
    public AsyncTask<?, ?, ?> createTask(int taskId) {
        listView.appendItems(schoolItem);
        return null;
    }
}
