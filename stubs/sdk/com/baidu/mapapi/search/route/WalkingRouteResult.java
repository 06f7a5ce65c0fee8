/*
 * Stand-in for the Baidu map SDK's WalkingRouteResult (not served by any registry): the planned routes, or
 * RESULT_NOT_FOUND (and no routes) when start or end is missing.
 */
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

public class WalkingRouteResult extends SearchResult {
    private final List<WalkingRouteLine> routeLines;

    WalkingRouteResult(List<WalkingRouteLine> routeLines) {
        if (routeLines == null)
            error = ERRORNO.RESULT_NOT_FOUND;
        this.routeLines = routeLines;
    }

    public List<WalkingRouteLine> getRouteLines() {
        return routeLines;
    }
}
