/*
 * Stand-in for the Baidu map SDK's RouteStep (not served by any registry): one leg of a route line; the stand-in's
 * route planning gives one straight leg from start to end.
 */
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

import java.util.Arrays;
import java.util.List;

public class RouteStep {
    private final List<LatLng> wayPoints;
    private final int distance;

    protected RouteStep(LatLng from, LatLng to, int distance) {
        this.wayPoints = Arrays.asList(from, to);
        this.distance = distance;
    }

    public List<LatLng> getWayPoints() {
        return wayPoints;
    }

    /** Metres. */
    public int getDistance() {
        return distance;
    }
}
