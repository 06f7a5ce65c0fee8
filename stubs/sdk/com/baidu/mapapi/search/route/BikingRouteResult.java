/*
 * Stand-in for the Baidu map SDK's BikingRouteResult (not served by any registry): this kind of route planning is not
 * offered, so none is ever delivered.
 */
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

public class BikingRouteResult extends SearchResult {
    BikingRouteResult() {
    }
}
