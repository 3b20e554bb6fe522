/*
 * Checks the nearby teachers screen under Robolectric against StubServer. The device is located
 * before the screen opens through the quick find's nearby way. The list fragment must show the
 * server's nearest teachers. Switching to the map fragment must place one marker per listed
 * teacher, in the server's order. Tapping the nearest marker opens a window that starts that
 * teacher's detail page.
 */
package com.melreza.student.teacher.near;

import static com.belvebex.library.MainLooper.idleUntil;
import static com.melreza.student.teacher.Teachers.findWay;
import static com.melreza.student.teacher.Teachers.open;
import static com.melreza.student.teacher.Teachers.server;
import static com.melreza.student.teacher.Teachers.shown;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.amap.api.maps.model.Marker;
import com.melreza.student.R;
import com.melreza.student.basis.BasisApp;
import com.melreza.student.bean.TeacherItemBean;
import com.melreza.student.teacher.detail.TeacherDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import stub.server.StubServer;

/** Nearby teachers, opened by the quick find's "nearby" way in 北京 (52), the device in Beijing's centre. */
@RunWith(RobolectricTestRunner.class)
public class TeacherNearActivityTest {

    @Test
    public void theNearestTeachersShowInTheListAndOnTheMapWhoseWindowOpensTheTeacher() throws Exception {
        StubServer.start();
        // The earlier entry has located the device before home opens.
        BasisApp.requestHandler.startLocation(null);
        idleUntil(() -> BasisApp.requestHandler.getLastLocation() != null);
        TeacherNearActivity near = open(findWay(R.id.ll_area));
        // The nearest-first query with longitude,latitude in xy and 30 per page; the list compares
        // with its first page.
        String nearest = "area_id=52&distance_order=asc&xy=116.4074,39.9042&pagesize=30";
        List<String> expected = server(nearest + "&page=1");
        // The screen holds its list and map in fragments tagged "list" and "map".
        TeacherListNearFragment list = (TeacherListNearFragment) near.getSupportFragmentManager().findFragmentByTag("list");
        idleUntil(() -> shown(list.listView).equals(expected));

        // The top-right button switches to the map fragment, which is added only after the tap.
        near.findViewById(R.id.iv_topbar_right).performClick();
        idleUntil(() -> near.getSupportFragmentManager().findFragmentByTag("map") != null);
        TeacherMapFragment map = (TeacherMapFragment) near.getSupportFragmentManager().findFragmentByTag("map");
        List<Marker> markers = markers(map);
        idleUntil(() -> markers.size() == expected.size());
        List<String> names = new ArrayList<>();
        for (Marker marker : markers) {
            names.add(((TeacherItemBean) marker.getObject()).getShowName());
        }
        // The marker names, in marker order, must equal the server's answer for the same query
        // without a page parameter.
        assertEquals(server(nearest), names);

        // A tap on the nearest teacher's marker centres it and opens its window, which opens the teacher.
        map.onMarkerClick(markers.get(0));
        ViewGroup mapView = near.findViewById(R.id.mapview);
        idleUntil(() -> mapView.findViewById(R.id.name) != null);
        assertEquals(expected.get(0), ((TextView) mapView.findViewById(R.id.name)).getText().toString());
        mapView.getChildAt(mapView.getChildCount() - 1).performClick();
        Intent detail = shadowOf(near).getNextStartedActivity();
        assertEquals(TeacherDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(((TeacherItemBean) markers.get(0).getObject()).getId(), detail.getStringExtra("teacherId"));
    }

    @SuppressWarnings("unchecked")
    static List<Marker> markers(Object map) throws Exception {
        Field field = map.getClass().getDeclaredField("markers");
        field.setAccessible(true);
        return (List<Marker>) field.get(map);
    }
}
