/*
 * Stand-in for the Baidu map SDK's TransitRouteResult (not served by any registry): the planned routes, or
 * RESULT_NOT_FOUND (and no routes) when start or end is missing or not in the city.
 */
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

public class TransitRouteResult extends SearchResult {
    private final List<TransitRouteLine> routeLines;

    TransitRouteResult(List<TransitRouteLine> routeLines) {
        if (routeLines == null)
            error = ERRORNO.RESULT_NOT_FOUND;
        this.routeLines = routeLines;
    }

    public List<TransitRouteLine> getRouteLines() {
        return routeLines;
    }
}
