/*
 * Shows a class's details from the schoolItemBean extra in text and edit fields and lets the user
 * open the list of its sessions. The item is written into the views once in onLoadData, and
 * tapping the class-hour row passes the same item on to SchoolScheduleListActivity.
 */
package com.melreza.order.details.place.school;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melreza.basic.BaseActivity;
import com.melreza.model.SchoolItem;
import com.melreza.student.R;

/**
 * <p>Title:班课详情<／p>
 */
public class SchoolDetailsActivity extends BaseActivity implements View.OnClickListener {

    private EditText titleEdit;
    private TextView subjectView;
    private TextView gradeView;
    private EditText priceEdit;
    private EditText limitEdit;
    private EditText addressEdit;
    private TextView introView;
    private TextView classHourView;
    private LinearLayout classHourLayout;
    private SchoolItem schoolItem;

    @Override
    public void onInitViews() {
        super.onInitViews();
        setContentView(R.layout.activity_school_details);
        setLeftBack();
        setTitle(R.string.school_details);

        classHourLayout = (LinearLayout) findViewById(R.id.ll_class_hour);
        classHourLayout.setOnClickListener(this);
        classHourView = (TextView) findViewById(R.id.tv_class_hour);
        titleEdit = (EditText) findViewById(R.id.edit_title);
        subjectView = (TextView) findViewById(R.id.tv_subject);
        gradeView = (TextView) findViewById(R.id.tv_grade);
        priceEdit = (EditText) findViewById(R.id.edit_price);
        limitEdit = (EditText) findViewById(R.id.edit_limit);
        addressEdit = (EditText) findViewById(R.id.edit_address);
        introView = (TextView) findViewById(R.id.tv_intro);
    }

    @Override
    public void onLoadData(Bundle savedInstanceState) {
        super.onLoadData(savedInstanceState);
        Bundle bundle = getIntent().getExtras();
        // Without extras there is no class to show, so the screen closes.
        if (bundle == null) {
            finish();
        } else {
            // The item arrives in the extras; fillData reads it without a null check, so it must
            // be present.
            schoolItem = (SchoolItem) bundle.get("schoolItemBean");
            fillData();
        }
    }

    private void fillData() {
        // The hours are shown with 小时 appended; for example, 12 becomes 12小时.
        classHourView.setText(schoolItem.getClassHour() + "小时");
        // 班课名称
        titleEdit.setText(schoolItem.getTitle());
        // 科目名称
        subjectView.setText(schoolItem.getSubjectName());
        // 年级名称
        gradeView.setText(schoolItem.getGradeName());
        // 课程价格
        priceEdit.setText(schoolItem.getPrice());
        // 最大人数
        limitEdit.setText(schoolItem.getStudentMaxCount());
        // 班课地址
        addressEdit.setText(schoolItem.getAddress());
        // 班课简介
        introView.setText(schoolItem.getIntro());
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_class_hour:
                Intent schoolScheduleListIntent = new Intent(this, SchoolScheduleListActivity.class);
                // The schedule screen builds its list from this item alone, without a request.
                schoolScheduleListIntent.putExtra("schoolItemBean", schoolItem);
                startActivity(schoolScheduleListIntent);
                break;
        }
    }
}
