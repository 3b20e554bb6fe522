/* Stand-in for the AMap location SDK, which can't run here: receives the fixes. */
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
