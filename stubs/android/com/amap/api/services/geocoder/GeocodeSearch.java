/*
 * Stand-in for the AMap search SDK, which can't run here (it asks the vendor's servers). It
 * answers from the city table in Cities, on the main thread after a post, with the result code
 * 0 for success that the callers test. A point in no city gets an empty address, and a name of no
 * city an empty list, both still with code 0 as the service answers them.
 */
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.List;

public class GeocodeSearch {

    public static final String AMAP = "autonavi";

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }

    private static final int SUCCESS = 0;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public void getFromLocationAsyn(final RegeocodeQuery query) {
        final OnGeocodeSearchListener target = listener;
        handler.post(() -> {
            LatLonPoint point = query.getPoint();
            Cities.City city = Cities.near(point.getLatitude(), point.getLongitude());
            RegeocodeAddress address = city == null ? new RegeocodeAddress("", "")
                    : new RegeocodeAddress(city.name, city.address());
            if (target != null) {
                target.onRegeocodeSearched(new RegeocodeResult(address), SUCCESS);
            }
        });
    }

    public void getFromLocationNameAsyn(final GeocodeQuery query) {
        final OnGeocodeSearchListener target = listener;
        handler.post(() -> {
            List<GeocodeAddress> addresses = new ArrayList<>();
            for (Cities.City city : Cities.named(query.getLocationName(), query.getCity())) {
                addresses.add(new GeocodeAddress(city.address(), new LatLonPoint(city.latitude, city.longitude)));
            }
            if (target != null) {
                target.onGeocodeSearched(new GeocodeResult(addresses), SUCCESS);
            }
        });
    }
}
