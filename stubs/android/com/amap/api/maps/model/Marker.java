/* Stand-in for the AMap map SDK, which can't run here: a marker on the map, kept by AMap. */
package com.amap.api.maps.model;

import com.amap.api.maps.AMap;

/**
 * Reads position from its options on each call; removal and info windows go through its AMap.
 */
public class Marker {

    private final AMap map;
    private final String id;
    private final MarkerOptions options;
    private Object object;

    public Marker(AMap map, String id, MarkerOptions options) {
        this.map = map;
        this.id = id;
        this.options = options;
    }

    public String getId() {
        return id;
    }

    public MarkerOptions getOptions() {
        return options;
    }

    public LatLng getPosition() {
        return options.getPosition();
    }

    public void setObject(Object object) {
        this.object = object;
    }

    public Object getObject() {
        return object;
    }

    public void remove() {
        map.removeMarker(this);
    }

    public void showInfoWindow() {
        map.showInfoWindow(this);
    }

    public void hideInfoWindow() {
        map.hideInfoWindow(this);
    }

    public boolean isInfoWindowShown() {
        return map.isInfoWindowShown(this);
    }
}
