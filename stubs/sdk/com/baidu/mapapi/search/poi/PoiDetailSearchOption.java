/*
 * Stand-in for the Baidu map SDK's PoiDetailSearchOption (not served by any registry): which place (uid) to detail.
 */
package com.baidu.mapapi.search.poi;

public class PoiDetailSearchOption {
    String poiUid;

    public PoiDetailSearchOption poiUid(String poiUid) {
        this.poiUid = poiUid;
        return this;
    }
}
