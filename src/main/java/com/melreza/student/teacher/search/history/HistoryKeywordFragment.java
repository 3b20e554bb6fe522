/*
 * Lists stored search keywords from the shared SearchHistory, with a footer clear action and an
 * empty-state view. A tap on a keyword is handed to the hosting SearchActivity's onKeywordClick,
 * which saves it and calls refresh() back here. initView must come before initData, because the
 * adapter is attached to listView.
 */
package com.melreza.student.teacher.search.history;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.melreza.student.R;
import com.melreza.student.basis.BasisFragment;
import com.melreza.student.teacher.search.SearchActivity;

public class HistoryKeywordFragment extends BasisFragment implements View.OnClickListener, AdapterView.OnItemClickListener {
   private ListView listView;
   private SearchHistory historyStore;
   private HistoryKeywordAdapter historyAdapter;

   @Override
   public void initView() {
      super.initView();

      setContentView(R.layout.fragment_search_history);

      listView = (ListView) findViewById(R.id.listview);

      // The footer is inflated without a parent. Only its tv_clear view has a click listener, so
      // onClick here only ever means "clear history".
      View footerView = LayoutInflater.from(getActivity()).inflate(
            R.layout.item_search_history_footer, null);
      footerView.findViewById(R.id.tv_clear).setOnClickListener(this);
      listView.addFooterView(footerView);
      listView.setEmptyView(findViewById(R.id.ll_empty));

      listView.setOnItemClickListener(this);
   }

   @Override
   public void initData(Bundle savedInstanceState) {
      super.initData(savedInstanceState);

      historyStore = SearchHistory.getInstance(getActivity());
      historyAdapter = new HistoryKeywordAdapter(getActivity(), historyStore);
      listView.setAdapter(historyAdapter);
   }

   @Override
   public void onClick(View view) {
      // The store is cleared first and the adapter is notified after, so the list redraws from the
      // now-empty store.
      historyStore.clear(getActivity());
      historyAdapter.notifyDataSetChanged();
   }

   /**
    * historyAdapter is null until initData has run, so refresh() is a no-op if it is called before
    * that.
    */
   public void refresh() {
      if (historyAdapter != null) {
         historyAdapter.notifyDataSetChanged();
      }
   }

   @Override
   public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
      // positions past the stored keywords belong to the footer
      if (position < historyStore.getCount()) {
         // The host is assumed to be SearchActivity; the cast fails under any other activity.
         SearchActivity activity = (SearchActivity) getActivity();
         // For example, with three stored keywords positions 0 to 2 are keywords and position 3,
         // the footer, is ignored.
         activity.onKeywordClick(historyAdapter.getKeyword(position));
      }
   }
}
