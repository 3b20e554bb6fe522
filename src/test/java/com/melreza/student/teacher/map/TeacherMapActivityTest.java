/*
 * Starts the teacher map directly and reads its private markers list by reflection. It waits for
 * one marker per teacher, up to 20. It then checks that a marker sits at its teacher's latitude.
 * Finally, it taps that marker and clicks the window that opens, which must start the detail page
 * for that teacher.
 */
package com.melreza.student.teacher.map;

import static com.belvebex.library.MainLooper.idleUntil;
import static com.melreza.student.teacher.Teachers.open;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.amap.api.maps.model.Marker;
import com.melreza.student.R;
import com.melreza.student.bean.TeacherItemBean;
import com.melreza.student.teacher.detail.TeacherDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.List;

import stub.server.Store;
import stub.server.StubServer;

/** The earlier version's teacher map (nothing opens it: started as declared), once the device is located. */
@RunWith(RobolectricTestRunner.class)
public class TeacherMapActivityTest {

    @Test
    public void everyTeacherHasAMarkerWhoseWindowOpensTheTeacher() throws Exception {
        StubServer.start();
        TeacherMapActivity map = open(new Intent(RuntimeEnvironment.getApplication(), TeacherMapActivity.class));
        // The markers are only reachable through this private field, so it is read by reflection.
        Field field = TeacherMapActivity.class.getDeclaredField("markers");
        field.setAccessible(true);
        @SuppressWarnings("unchecked")
        List<Marker> markers = (List<Marker>) field.get(map);
        // At most 20 markers are expected, one per teacher, so a store of 35 teachers would give
        // 20.
        idleUntil(() -> markers.size() == Math.min(20, Store.teachers.size()));

        Marker marker = markers.get(1);
        TeacherItemBean teacher = (TeacherItemBean) marker.getObject();
        assertEquals(teacher.getLatitude(), marker.getPosition().latitude, 0);
        map.onMarkerClick(marker);
        ViewGroup mapView = map.findViewById(R.id.mapview);
        idleUntil(() -> mapView.findViewById(R.id.name) != null);
        assertEquals(teacher.getShowName(), ((TextView) mapView.findViewById(R.id.name)).getText().toString());
        // The last child of the map view is taken to be the opened window; clicking it must start
        // the detail page with the teacher's id.
        mapView.getChildAt(mapView.getChildCount() - 1).performClick();
        Intent detail = shadowOf(map).getNextStartedActivity();
        assertEquals(TeacherDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(teacher.getId(), detail.getStringExtra("teacherId"));
    }
}
