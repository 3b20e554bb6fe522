/*
 * Loads hot search keywords from the server when its data is initialised and shows them in an
 * AlignLayout capped at three rows. The response arrives in onProgress. There the hosting
 * SearchActivity is passed to HotKeywordAdapter as both the context and the keyword listener, so
 * taps end up in onKeywordClick.
 */
package com.melreza.student.teacher.search.hot;

import android.os.Bundle;

import com.melreza.student.R;
import com.melreza.student.basis.BasisFragment;
import com.melreza.student.bean.HotKeywordListBean;
import com.melreza.student.teacher.search.SearchActivity;
import com.melreza.student.widget.AlignLayout;

public class HotKeywordFragment extends BasisFragment {
    private AlignLayout alignLayout;
    private HotKeywordListBean hotKeywordList;

    @Override
    public void initView() {
        super.initView();

        setContentView(R.layout.fragment_search_hotkey);

        alignLayout = (AlignLayout) findViewById(R.id.alignlayout);
        // Layout is capped at three rows of keywords.
        alignLayout.setMaxRow(3);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        String url = "http://api.tutoring.example/other/get_hot_keyword";
        get(url, HotKeywordListBean.class);
    }

    @Override
    public boolean onShowLoading(int id) {
        return true;
    }

    @Override
    public boolean onHideLoading(int id) {
        return true;
    }

    @Override
    public void onProgress(int id, Object data) {
        // The response is kept in a field as well as handed to the adapter; the cast assumes the
        // request made in initData.
        hotKeywordList = (HotKeywordListBean) data;
        SearchActivity parent = (SearchActivity) getActivity();
        alignLayout.setAdapter(new HotKeywordAdapter(parent, hotKeywordList,
                parent));
    }

}
