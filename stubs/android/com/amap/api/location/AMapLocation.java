/* Stand-in for the AMap location SDK, which can't run here: a fix with the place it is in. */
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {

    private final int errorCode;
    private String city = "";
    private String district = "";
    private String address = "";

    public AMapLocation(String provider, int errorCode) {
        super(provider);
        this.errorCode = errorCode;
    }

    /** 0 for a fix; otherwise the fix failed and holds no position. */
    public int getErrorCode() {
        return errorCode;
    }

    void setPlace(String city, String district, String address) {
        this.city = city;
        this.district = district;
        this.address = address;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getAddress() {
        return address;
    }
}
