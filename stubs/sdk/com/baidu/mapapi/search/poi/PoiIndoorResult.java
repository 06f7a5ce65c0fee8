/*
 * Stand-in for the Baidu map SDK's PoiIndoorResult (not served by any registry): indoor search is not offered, so none
 * is ever delivered.
 */
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

public class PoiIndoorResult extends SearchResult {
    PoiIndoorResult() {
    }
}
