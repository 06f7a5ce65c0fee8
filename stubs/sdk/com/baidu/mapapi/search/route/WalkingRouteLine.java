/*
 * Stand-in for the Baidu map SDK's WalkingRouteLine (not served by any registry): a planned route; the stand-in's is one
 * straight leg from start to end.
 */
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.RouteStep;

public class WalkingRouteLine extends RouteLine<WalkingRouteLine.WalkingStep> {
    WalkingRouteLine(LatLng from, LatLng to, int distance) {
        super(new WalkingStep(from, to, distance));
    }

    public static class WalkingStep extends RouteStep {
        WalkingStep(LatLng from, LatLng to, int distance) {
            super(from, to, distance);
        }
    }
}
