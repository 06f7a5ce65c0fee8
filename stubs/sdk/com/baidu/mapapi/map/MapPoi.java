/*
 * Stand-in for the Baidu map SDK's MapPoi (not served by any registry): a place of the base map that was tapped; in the
 * stand-in the base map's places are those of assets/baidu_poi.json.
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class MapPoi {
    private final String name;
    private final LatLng position;

    MapPoi(String name, LatLng position) {
        this.name = name;
        this.position = position;
    }

    public String getName() {
        return name;
    }

    public LatLng getPosition() {
        return position;
    }
}
