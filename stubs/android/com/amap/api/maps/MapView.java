/*
 * Stand-in for the AMap map SDK, which can't run here: a plain view holding an AMap. It draws no
 * tiles, only the markers' icons over a plain ground (Web Mercator, the camera target at the
 * centre); a tap on a marker or on the map, and a drag of the map, reach AMap's listeners.
 */
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;

/**
 * Projects points with Web Mercator at 256·2^zoom pixels across the whole world, so each zoom step
 * doubles the distances on screen. Touches are read as one finger: a move past the touch slop
 * becomes a drag of the camera, and a release without one is a tap, tested against the marker
 * icons from the last added. Unlike the SDK's view, it has no pinch zoom, rotation or tilt
 * gestures; the zoom changes only through animateCamera or a restored Bundle.
 */
public class MapView extends FrameLayout {

    private static final int GROUND = 0xFFF2EFE9;

    private final AMap map;
    private final int touchSlop;
    private float downX, downY;
    private LatLng downTarget;
    private boolean dragging;

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        map = new AMap(this);
    }

    public AMap getMap() {
        return map;
    }

    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null && savedInstanceState.containsKey("amap.zoom")) {
            map.setCamera(new CameraPosition(new LatLng(savedInstanceState.getDouble("amap.lat"),
                    savedInstanceState.getDouble("amap.lng")), savedInstanceState.getFloat("amap.zoom")));
        }
        map.loaded();
    }

    public void onSaveInstanceState(Bundle outState) {
        CameraPosition camera = map.getCameraPosition();
        outState.putDouble("amap.lat", camera.target.latitude);
        outState.putDouble("amap.lng", camera.target.longitude);
        outState.putFloat("amap.zoom", camera.zoom);
    }

    /** Nothing runs in the background here, so there is nothing to pause or resume. */
    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        map.clear();
    }

    private double scale() {
        return 256 * Math.pow(2, map.getCameraPosition().zoom);
    }

    private static double mercatorX(double longitude) {
        return (longitude + 180) / 360;
    }

    private static double mercatorY(double latitude) {
        double sin = Math.sin(Math.toRadians(latitude));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    private float screenX(LatLng point) {
        LatLng target = map.getCameraPosition().target;
        return (float) ((mercatorX(point.longitude) - mercatorX(target.longitude)) * scale()) + getWidth() / 2f;
    }

    private float screenY(LatLng point) {
        LatLng target = map.getCameraPosition().target;
        return (float) ((mercatorY(point.latitude) - mercatorY(target.latitude)) * scale()) + getHeight() / 2f;
    }

    private LatLng fromScreen(LatLng target, float x, float y) {
        double mx = mercatorX(target.longitude) + (x - getWidth() / 2f) / scale();
        double my = mercatorY(target.latitude) + (y - getHeight() / 2f) / scale();
        // Inverts mercatorY: a my of 0.5 gives atan(sinh(0)) = 0, the equator.
        double latitude = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * my))));
        return new LatLng(latitude, mx * 360 - 180);
    }

    private Bitmap icon(Marker marker) {
        return marker.getOptions().getIcon() == null ? null : marker.getOptions().getIcon().getBitmap(getContext());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(GROUND);
        for (Marker marker : map.markers) {
            Bitmap icon = icon(marker);
            if (icon != null && marker.getPosition() != null) {
                // Icons hang above their point, as the SDK's default anchor (0.5, 1) does.
                canvas.drawBitmap(icon, screenX(marker.getPosition()) - icon.getWidth() / 2f,
                        screenY(marker.getPosition()) - icon.getHeight(), null);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        View window = map.infoWindow;
        if (window != null && map.infoMarker.getPosition() != null) {
            Bitmap icon = icon(map.infoMarker);
            int x = (int) screenX(map.infoMarker.getPosition()) - window.getMeasuredWidth() / 2;
            int y = (int) screenY(map.infoMarker.getPosition()) - (icon != null ? icon.getHeight() : 0)
                    - window.getMeasuredHeight();
            window.layout(x, y, x + window.getMeasuredWidth(), y + window.getMeasuredHeight());
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
        case MotionEvent.ACTION_DOWN:
            downX = event.getX();
            downY = event.getY();
            downTarget = map.getCameraPosition().target;
            dragging = false;
            return true;
        case MotionEvent.ACTION_MOVE:
            if (dragging || Math.hypot(event.getX() - downX, event.getY() - downY) > touchSlop) {
                dragging = true;
                drag(event, false);
            }
            return true;
        case MotionEvent.ACTION_UP:
            if (dragging) {
                drag(event, true);
            } else {
                tap(event.getX(), event.getY());
            }
            return true;
        default:
            return super.onTouchEvent(event);
        }
    }

    /** The point under the finger stays under it: the centre moves the other way. */
    private void drag(MotionEvent event, boolean finished) {
        float x = getWidth() / 2f - (event.getX() - downX);
        float y = getHeight() / 2f - (event.getY() - downY);
        map.dragCamera(fromScreen(downTarget, x, y), finished);
    }

    private void tap(float x, float y) {
        for (int i = map.markers.size() - 1; i >= 0; i--) {
            Marker marker = map.markers.get(i);
            Bitmap icon = icon(marker);
            if (icon == null || marker.getPosition() == null) {
                continue;
            }
            float mx = screenX(marker.getPosition());
            float my = screenY(marker.getPosition());
            if (Math.abs(x - mx) <= icon.getWidth() / 2f && y <= my && y >= my - icon.getHeight()) {
                // Without a listener, or when it leaves the tap, the marker shows its window.
                if (map.markerClickListener == null || !map.markerClickListener.onMarkerClick(marker)) {
                    marker.showInfoWindow();
                }
                return;
            }
        }
        if (map.mapClickListener != null) {
            map.mapClickListener.onMapClick(fromScreen(map.getCameraPosition().target, x, y));
        }
    }
}
