/*
 * Stand-in for the Baidu map SDK's PoiDetailResult (not served by any registry): the details of one place. The data
 * file holds no place pages, so the detail URL is null.
 */
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

public class PoiDetailResult extends SearchResult {
    PoiDetailResult(boolean found) {
        if (!found)
            error = ERRORNO.RESULT_NOT_FOUND;
    }

    /** No place pages in the data file. */
    public String getDetailUrl() {
        return null;
    }
}
