/*
 * Stand-in for the Baidu map SDK's DrivingRouteLine (not served by any registry): a planned route; the stand-in's is one
 * straight leg from start to end.
 */
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.RouteStep;

public class DrivingRouteLine extends RouteLine<DrivingRouteLine.DrivingStep> {
    DrivingRouteLine(LatLng from, LatLng to, int distance) {
        super(new DrivingStep(from, to, distance));
    }

    public static class DrivingStep extends RouteStep {
        DrivingStep(LatLng from, LatLng to, int distance) {
            super(from, to, distance);
        }
    }
}
