/*
 * Stand-in for the AMap location SDK, which can't run here (it needs a device and the vendor's
 * servers). The device's position is a setting: the system property amap.location=lat,lng, or
 * else the first city of the geocoder's table (Beijing). Each startLocation delivers one fix, on
 * the main thread after a post, named after the nearest city of that table.
 */
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.geocoder.Cities;

public class AMapLocationClient {

    /** The SDK's code for a bad parameter, here a setting that is not "lat,lng". */
    private static final int ERROR_INVALID_PARAMETER = 1;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private AMapLocation lastKnownLocation;
    private boolean started;

    public AMapLocationClient(Context context) {
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        started = true;
        handler.post(() -> {
            if (started) {
                AMapLocation location = locate();
                if (location.getErrorCode() == 0) {
                    lastKnownLocation = location;
                }
                if (listener != null) {
                    listener.onLocationChanged(location);
                }
            }
        });
    }

    public void stopLocation() {
        started = false;
    }

    public AMapLocation getLastKnownLocation() {
        return lastKnownLocation;
    }

    private static AMapLocation locate() {
        Cities.City home = Cities.ALL[0];
        String setting = System.getProperty("amap.location", home.latitude + "," + home.longitude);
        String[] parts = setting.split(",");
        AMapLocation location;
        try {
            double latitude = Double.parseDouble(parts[0].trim());
            double longitude = Double.parseDouble(parts[1].trim());
            location = new AMapLocation("lbs", 0);
            location.setLatitude(latitude);
            location.setLongitude(longitude);
        } catch (RuntimeException e) {
            return new AMapLocation("lbs", ERROR_INVALID_PARAMETER);
        }
        location.setTime(System.currentTimeMillis());
        Cities.City city = Cities.near(location.getLatitude(), location.getLongitude());
        if (city != null) {
            location.setPlace(city.name, city.district, city.address());
        }
        return location;
    }
}
