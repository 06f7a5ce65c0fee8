/*
 * Stand-in for the Baidu map SDK's Polyline (not served by any registry): a line overlay through its points.
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

public final class Polyline extends Overlay {
    List<LatLng> points;

    Polyline() {
    }
}
