/*
 * Shows the stored search history as a list whose last row is a footer that clears it, and tapping
 * a keyword row sends it back to the hosting SearchActivity to be searched again. onInitViews
 * builds the list and footer, and onLoadData reads the history and binds it through an adapter.
 * Later changes mutate that same history object and then notify the adapter.
 */
package com.melreza.search.history;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.melreza.basic.BasicFragment;
import com.melreza.model.SearchHistory;
import com.melreza.search.SearchActivity;
import com.melreza.student.R;

public class HistoryListFragment extends BasicFragment implements View.OnClickListener,
        AdapterView.OnItemClickListener {

    private ListView listView;

    private SearchHistory history;

    private HistoryListAdapter adapter;

    @Override
    public void onInitViews() {
        setContentView(R.layout.fragment_history_list);
        listView = (ListView) findViewById(R.id.listview);
        // 最后一行"清空搜索记录"
        View footerView = LayoutInflater.from(getActivity()).inflate(R.layout.item_history_footer, null);
        footerView.setOnClickListener(this);
        listView.addFooterView(footerView);
        listView.setOnItemClickListener(this);
    }

    @Override
    public void onLoadData(Bundle savedInstanceState) {
        // The adapter wraps this same object, so clear and addItem below only need
        // notifyDataSetChanged to redraw.
        history = SearchHistory.read();
        adapter = new HistoryListAdapter(getActivity(), history);
        listView.setAdapter(adapter);
    }

    // 清空搜索记录
    @Override
    public void onClick(View v) {
        history.clear();
        adapter.notifyDataSetChanged();
    }

    // 记下搜索的关键字：放到最前，不重复
    public void search(String keyword) {
        history.addItem(keyword);
        adapter.notifyDataSetChanged();
    }

    // 点击历史关键字再搜一次
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The footer sits at position getCount(), for example position 5 when there are five
        // keywords, so this guard keeps it from being treated as a keyword.
        if (position < adapter.getCount()) {
            ((SearchActivity) getActivity()).search(adapter.getItem(position));
        }
    }
}
