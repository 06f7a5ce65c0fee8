/*
 * Stand-in for the Baidu map SDK's Marker (not served by any registry): a point overlay with its icon, z index and
 * extra info; taps near its position reach BaiduMap.OnMarkerClickListener.
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class Marker extends Overlay {
    LatLng position;
    BitmapDescriptor icon;
    int zIndex;

    Marker() {
    }

    public LatLng getPosition() {
        return position;
    }
}
