/*
 * Shows an album full screen in a ViewPager, starting at the photo index given in the intent
 * extras. The album comes either directly from the extras or, when none is passed, from a server
 * request keyed by teacherId. Both paths create a PhotoPagerAdapter, jump to the stored index and
 * set the title to the page number out of the total. Each page change updates that title, and if
 * there are no extras at all the activity finishes at once.
 */
package com.melreza.user.album;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;

import com.belvebex.library.http.HttpParams;
import com.melreza.basic.BaseActivity;
import com.melreza.model.AlbumList;
import com.melreza.student.R;

/**
 * 大图显示
 */
public class PhotoActivity extends BaseActivity implements OnPageChangeListener {

    private boolean exitOnTap = false;
    private ViewPager viewPager;

    private PhotoPagerAdapter adapter;
    private int index;

    @Override
    public void onInitViews() {
        setContentView(R.layout.activity_photo);
        setTitle(R.string.album);
        setLeftBack();

        viewPager = (ViewPager) findViewById(R.id.viewpager);
        viewPager.setOnPageChangeListener(this);
    }

    @Override
    public void onLoadData(Bundle savedInstanceState) {
        Bundle args = getIntent().getExtras();
        if (args == null) {
            finish();
        }
        else {
            // index and exitOnTap are kept in fields because onTaskSuccess needs them after the
            // network request returns.
            index = args.getInt("index", 0);
            exitOnTap = args.getBoolean("isExit", false);
            AlbumList albumListBean = (AlbumList) args.get("albumListBean");
            if (albumListBean != null) {
                adapter = new PhotoPagerAdapter(this, albumListBean, exitOnTap);
                viewPager.setAdapter(adapter);
                viewPager.setCurrentItem(index);
                // The index is zero-based, so index 2 in a five-photo album gives the title
                // 相册(3/5).
                setTitle("相册(" + (index + 1) + "/" + adapter.getCount() + ")");
            }
            else {
                // When no album is passed in, the photos are requested for this teacher, and the
                // AlbumList result is shown in onTaskSuccess.
                String teacherId = args.getString("teacherId");
                HttpParams params = new HttpParams();
                params.put("teacher_id", teacherId);
                get("http://api.app.example/teacher/album_info", params, AlbumList.class);
            }
        }
    }

    @Override
    public void onTaskSuccess(int taskId, Object data) {
        // Repeats the setup used when the album is passed in, using the index and exitOnTap values
        // that onLoadData stored.
        adapter = new PhotoPagerAdapter(this, (AlbumList) data, exitOnTap);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(index);
        setTitle("相册(" + (index + 1) + "/" + adapter.getCount() + ")");
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageSelected(int position) {
        // Adds 1 to turn the zero-based page position into the number shown to the user.
        setTitle("相册(" + (position + 1) + "/" + adapter.getCount() + ")");
    }
}
