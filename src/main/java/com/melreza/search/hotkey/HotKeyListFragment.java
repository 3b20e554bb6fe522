/*
 * Fetches the hot keyword list when data loads. On success it shows the keywords in an AlignLayout
 * limited to three rows, through a HotKeyListAdapter bound to the hosting SearchActivity.
 */
package com.melreza.search.hotkey;

import android.os.Bundle;

import com.melreza.basic.BasicFragment;
import com.melreza.model.HotKeyListBean;
import com.melreza.search.SearchActivity;
import com.melreza.student.R;
import com.melreza.widget.AlignLayout;

public class HotKeyListFragment extends BasicFragment {

    private AlignLayout alignLayout;
    
    @Override
    public void onInitViews() {
        setContentView(R.layout.fragment_hotkey_list);
        alignLayout = (AlignLayout) findViewById(R.id.alignlayout);
        alignLayout.setMaxRow(3);
    }

    @Override
    public void onLoadData(Bundle savedInstanceState) {
        get("http://api.tutorapp.example/other/get_hot_keyword", HotKeyListBean.class);
    }

    /**
     * Nothing is done when the fetch starts or ends; the layout stays empty until onTaskSuccess.
     */
    @Override
    public void onTaskStart(int id) {
        
    }

    @Override
    public void onTaskEnd(int id) {
        
    }

    @Override
    public void onTaskSuccess(int id, Object value) {
        // The cast means this fragment must be hosted by a SearchActivity.
        HotKeyListAdapter adapter = new HotKeyListAdapter((SearchActivity) getActivity());
        adapter.setKeywords((HotKeyListBean) value);
        alignLayout.setAdapter(adapter);
    }

}
