/*
 * Stand-in for the Baidu map SDK's TransitRouteLine (not served by any registry): a planned route; the stand-in's is one
 * straight leg from start to end.
 */
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.RouteStep;

public class TransitRouteLine extends RouteLine<TransitRouteLine.TransitStep> {
    TransitRouteLine(LatLng from, LatLng to, int distance) {
        super(new TransitStep(from, to, distance));
    }

    public static class TransitStep extends RouteStep {
        TransitStep(LatLng from, LatLng to, int distance) {
            super(from, to, distance);
        }
    }
}
