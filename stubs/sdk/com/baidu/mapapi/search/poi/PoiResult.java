/*
 * Stand-in for the Baidu map SDK's PoiResult (not served by any registry): one page of matching places, or
 * RESULT_NOT_FOUND (and no list) when the page is empty.
 */
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

public class PoiResult extends SearchResult {
    private final List<PoiInfo> allPoi;

    PoiResult(List<PoiInfo> page) {
        if (page == null || page.isEmpty()) {
            error = ERRORNO.RESULT_NOT_FOUND;
            allPoi = null;
        } else
            allPoi = page;
    }

    public List<PoiInfo> getAllPoi() {
        return allPoi;
    }
}
