/*
 * Robolectric test that favourites a teacher from the home screen's list, opens the favourites
 * screen from the me tab, and removes that entry with a long press and a confirm dialog. Each step
 * waits on a toast or the list count, because the screens answer only after the stub server
 * replies.
 */
package com.melreza.user.collection;

import static com.belvebex.library.MainLooper.idleUntil;
import static com.melreza.teachers.TeacherScreens.homeLoggedIn;
import static com.melreza.teachers.TeacherScreens.list;
import static com.melreza.teachers.TeacherScreens.page;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;

import com.melreza.home.HomeActivity;
import com.melreza.student.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stub.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class CollectionListActivityTest {

    @Before
    public void startServer() throws Exception {
        // Started before each test, so the requests the screens make get answers from the stub
        // server.
        StubServer.start();
    }

    @Test
    public void aLongPressAndConfirmRemovesAFavourite() {
        HomeActivity home = homeLoggedIn();
        // Clicks the collect icon of the first item on the first page of the first teacher list.
        page(list(home, 0), 0).findViewById(R.id.iv_collect).performClick();
        // Waiting for the success toast makes sure the favourite is stored before the favourites
        // screen loads its list.
        idleUntil(() -> "关注成功".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        home.findViewById(R.id.ll_collection).performClick();
        // Robolectric does not launch started activities itself, so the favourites screen is built
        // from the intent the home screen started.
        CollectionListActivity favourites = Robolectric.buildActivity(CollectionListActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        ListView listView = favourites.findViewById(R.id.listview);
        // Exactly one row is expected: the teacher favourited above.
        idleUntil(() -> listView.getCount() == 1);

        // The long-click listener is called directly, for the first child at position 0.
        listView.getOnItemLongClickListener().onItemLongClick(listView, listView.getChildAt(0), 0, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        // Both must hold together: the cancel toast and an empty list, so the row went away after
        // the server answered.
        idleUntil(() -> "已取消关注".equals(String.valueOf(ShadowToast.getTextOfLatestToast())) && listView.getCount() == 0);
    }
}
