/*
 * Logs in with mobile 13800000001 and marks teacher 2002 as a favourite by a direct server call
 * carrying that user's token. It then opens the favourites list, where the count must reach one.
 * Long-pressing the entry and confirming the dialog must remove it.
 */
package com.melreza.student.user.settings.collection;

import static com.belvebex.library.MainLooper.idleUntil;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;

import com.melreza.student.HomeActivity;
import com.melreza.student.R;
import com.melreza.student.user.settings.UserTab;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The earlier version's favourite teachers, opened from its user tab. */
@RunWith(RobolectricTestRunner.class)
public class CollectionActivityTest {

    @Test
    public void theFavouritesAreListedAndALongPressRemovesOne() throws Exception {
        HomeActivity home = UserTab.open("13800000001", "123456");
        UserTab.call("user/set_fav?type=teacher&fav_id=2002");
        home.findViewById(R.id.ll_collection).performClick();
        CollectionActivity favourites = UserTab.next(home, CollectionActivity.class);
        ListView listView = favourites.findViewById(R.id.listview);
        idleUntil(() -> favourites.listView.getListAdapter().getCount() == 1);
        // Calls the long-click listener itself with a null view; it must open the confirm dialog
        // used next.
        listView.getOnItemLongClickListener().onItemLongClick(listView, null, 0, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        // Removal and reload finish asynchronously, so it waits for both the toast and the empty
        // list.
        idleUntil(() -> "已取消关注".equals(String.valueOf(ShadowToast.getTextOfLatestToast()))
                && favourites.listView.getListAdapter().getCount() == 0);
        // Neither the long press nor the removal may start another screen.
        assertNull(shadowOf(favourites).getNextStartedActivity());
    }
}
