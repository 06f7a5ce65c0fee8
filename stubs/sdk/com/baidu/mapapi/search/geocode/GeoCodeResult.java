/*
 * Stand-in for the Baidu map SDK's GeoCodeResult (not served by any registry): address-to-point geocoding is not
 * offered, so none is ever delivered.
 */
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

public class GeoCodeResult extends SearchResult {
    GeoCodeResult() {
    }
}
