/*
 * Checks that RefreshListView2 keeps paging. A refresh asks the task listener for page 1, each
 * answer adds its titles through appendItems, and the list asks for the next page while the
 * adapter's hasMore holds. The listener records each page number and sends a GET with page size 2
 * to StubServer; on success it reads total_page and the titles from the envelope's data, and on
 * failure it calls refreshData. The test waits for five titles with no load running, then for five
 * row views, and checks which pages were asked for, the first and last titles, and that hasMore
 * ended false.
 */
package com.belvebex.library.basic.loadmore;

import static com.belvebex.library.MainLooper.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.belvebex.library.basic.adapter.DataAdapter;
import com.belvebex.library.http.HttpHandler;
import com.belvebex.library.http.HttpParams;
import com.belvebex.library.http.OnHttpListener;
import com.belvebex.library.json.JSON;
import com.melreza.basic.ApiResponse;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import stub.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class RefreshListView2Test {

    /** Article titles; more come while the server has pages left. */
    static class TitleAdapter extends DataAdapter<ArrayList<String>> {
        /**
         * Set from each reply before appendItems, so hasMore sees the latest total when the list
         * decides whether to ask again.
         */
        int totalPage;

        @Override
        protected void merge(ArrayList<String> more) {
            // Pages are appended to the existing list, so titles accumulate in page order.
            data.addAll(more);
        }

        @Override
        public boolean hasMore() {
            return getCacheMode() <= totalPage;
        }

        @Override
        public int getCount() {
            // data is null until the first page arrives, so an empty list counts 0 rows.
            return data == null ? 0 : data.size();
        }

        @Override
        public Object getItem(int position) {
            return data.get(position);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new TextView is made for every row and convertView is ignored, which is enough for
            // five rows.
            TextView view = new TextView(parent.getContext());
            view.setText(data.get(position));
            return view;
        }
    }

    @Test
    public void loadsPageAfterPageUntilTheLast() throws Exception {
        StubServer.start();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout content = new FrameLayout(activity);
        activity.setContentView(content);
        RefreshListView2 listView = new RefreshListView2(activity);
        content.addView(listView);
        TitleAdapter adapter = new TitleAdapter();
        listView.setAdapter(adapter);
        List<Integer> pages = new ArrayList<>();
        listView.setOnPtrTaskListener(page -> {
            pages.add(page);
            HttpParams params = new HttpParams("http://api.tutor.example/article/index", HttpParams.HttpType.GET);
            params.put("type", "student_app_help");
            params.put("page", page);
            // With 2 titles per page, five titles take three requests returning 2, 2 and 1, hence
            // the expected pages 1, 2, 3.
            params.put("pagesize", 2);
            return HttpHandler.create().httpTask(params, new OnHttpListener() {
                @Override
                public void httpSuccess(int requestCode, Object result) {
                    try {
                        // The envelope keeps data as raw JSON text, so it is parsed a second time
                        // to reach page_info and list.
                        JSONObject data = new JSONObject(JSON.parseObject((String) result, ApiResponse.class).getData());
                        adapter.totalPage = data.getJSONObject("page_info").getInt("total_page");
                        JSONArray list = data.getJSONArray("list");
                        ArrayList<String> titles = new ArrayList<>();
                        for (int i = 0; i < list.length(); i++) {
                            titles.add(list.getJSONObject(i).getString("title"));
                        }
                        listView.appendItems(titles);
                    } catch (Exception e) {
                        // Rethrown unchecked, so a reply that does not match the expected shape
                        // fails loudly instead of stalling the paging.
                        throw new IllegalStateException(e);
                    }
                }

                @Override
                public void httpFailure(int requestCode, Throwable throwable) {
                    listView.refreshData();
                }
            });
        });

        listView.performRefresh();
        // Both conditions are needed: the count can reach 5 while the last load is still marked as
        // running.
        idleUntil(() -> adapter.getCount() == 5 && !listView.loadingMore);
        // Rows appear as children only after layout passes, which idleUntil drives on the main
        // looper.
        idleUntil(() -> listView.getChildCount() == 5);

        assertEquals(List.of(1, 2, 3), pages);
        assertEquals("如何找到合适的老师？", adapter.getItem(0));
        assertEquals("如何修改个人资料？", adapter.getItem(4));
        // After the last page, hasMore must be false, or the list would request a fourth page.
        assertFalse(listView.hasMore);
    }
}
