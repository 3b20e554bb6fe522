/*
 * Shows three ways to find a teacher and routes each tap to its own screen: a list screen, a
 * nearby screen and a search screen. Every tap first records a named analytics event, then starts
 * the target activity. The id of the city in BasisApp.selectedCity is added as the cityId extra
 * when one is set.
 */
package com.melreza.student.teacher;

import android.content.Intent;
import android.view.View;

import analytics.AnalyticsAgent;

import com.melreza.student.R;
import com.melreza.student.basis.BasisActivity;
import com.melreza.student.basis.BasisApp;
import com.melreza.student.teacher.list.TeacherListActivity;
import com.melreza.student.teacher.near.TeacherNearActivity;
import com.melreza.student.teacher.search.SearchActivity;

/**
 * 快速找老师(老师列表，附近老师，老师搜索)
 */
public class FindTeacherWayActivity extends BasisActivity implements View.OnClickListener {
    static final String TAG = FindTeacherWayActivity.class.getSimpleName() ;

    @Override
    public void initView() {
        super.initView();
        setContentView(R.layout.activity_find_teacher_way);
        setTitle("快速找老师");
        initBackButton();

        findViewById(R.id.ll_subject).setOnClickListener(this);
        findViewById(R.id.ll_area).setOnClickListener(this);
        findViewById(R.id.ll_keyword).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Only the three rows registered in initView reach this switch; any other id falls through
        // without action.
        switch (view.getId()) {
            case R.id.ll_subject:
                AnalyticsAgent.onEvent(this,"click_find_teacher_by_course");
                Intent it1 = new Intent(this, TeacherListActivity.class);
                // With no selected city the extra is left out, so the target screen receives no
                // cityId entry at all rather than a null value.
                if( BasisApp.selectedCity != null ) {
                    it1.putExtra("cityId", BasisApp.selectedCity.getId());
                }
                startActivity(it1);
                break;
            case R.id.ll_area:
                AnalyticsAgent.onEvent(this,"click_find_teacher_by_near");
                Intent it2 = new Intent(this, TeacherNearActivity.class);

                if( BasisApp.selectedCity != null ) {
                    it2.putExtra("cityId", BasisApp.selectedCity.getId());
                }
                startActivity(it2);
                break;
            case R.id.ll_keyword:
                AnalyticsAgent.onEvent(this,"click_find_teacher_by_keyword");
                Intent it3 = new Intent(this, SearchActivity.class);
                if( BasisApp.selectedCity != null ) {
                    it3.putExtra("cityId", BasisApp.selectedCity.getId());
                }
                startActivity(it3);
                break;
        }
    }
}
