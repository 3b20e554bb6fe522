package com.melreza.search.history;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.melreza.basic.BasicFragment;
import com.melreza.student.R;

public class HistoryListFragment extends BasicFragment implements View.OnClickListener,
        AdapterView.OnItemClickListener {

    @Override
    public void onInitViews() {
        setContentView(R.layout.fragment_history_list);
    }

    @Override
    public void onLoadData(Bundle savedInstanceState) {

    }

    @Override
    public void onClick(View v) {

    }

    public void search(String keyword) {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }
}
