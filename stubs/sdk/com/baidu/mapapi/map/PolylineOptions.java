/*
 * Stand-in for the Baidu map SDK's PolylineOptions (not served by any registry): the points of a line overlay.
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public final class PolylineOptions extends OverlayOptions {
    private List<LatLng> points;

    public PolylineOptions points(List<LatLng> points) {
        // Like the SDK, a line needs at least two points.
        if (points == null || points.size() < 2)
            throw new IllegalArgumentException("points count can not less than 2");
        this.points = new ArrayList<>(points);
        return this;
    }

    @Override
    Overlay createOverlay() {
        if (points == null)
            throw new IllegalStateException("when you add polyline, you must set the points");
        Polyline polyline = new Polyline();
        polyline.points = points;
        return polyline;
    }
}
