/*
 * Stand-in for the Baidu map SDK's PoiSearch (not served by any registry): answers for real from the places of
 * assets/baidu_poi.json (see com.baidu.mapapi.PlaceData). A keyword matches a place's name, category tag or address.
 * Nearby search keeps places within the radius (haversine), nearest first; city search keeps the city's places in file
 * order; both return the page pageNum of pageCapacity places. Answers reach the listener on the main thread.
 */
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.PlaceData;
import com.baidu.mapapi.search.core.PoiInfo;

import java.util.ArrayList;
import java.util.List;

public class PoiSearch {
    private OnGetPoiSearchResultListener listener;
    private boolean destroyed;

    private PoiSearch() {
    }

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    public boolean searchNearby(PoiNearbySearchOption option) {
        List<PoiInfo> found = new ArrayList<>();
        if (option.location != null)
            for (PlaceData.Place place : PlaceData.around(option.location, option.radius))
                if (place.matches(option.keyword))
                    found.add(place.toPoiInfo());
        deliver(new PoiResult(page(found, option.pageNum, option.pageCapacity)));
        return true;
    }

    public boolean searchInCity(PoiCitySearchOption option) {
        List<PoiInfo> found = new ArrayList<>();
        for (PlaceData.Place place : PlaceData.places())
            if (PlaceData.sameCity(place.city, option.city) && place.matches(option.keyword))
                found.add(place.toPoiInfo());
        deliver(new PoiResult(page(found, option.pageNum, option.pageCapacity)));
        return true;
    }

    public boolean searchPoiDetail(PoiDetailSearchOption option) {
        boolean found = false;
        for (PlaceData.Place place : PlaceData.places())
            if (place.uid.equals(option.poiUid))
                found = true;
        final PoiDetailResult result = new PoiDetailResult(found);
        PlaceData.post(new Runnable() {
            @Override
            public void run() {
                if (!destroyed && listener != null)
                    listener.onGetPoiDetailResult(result);
            }
        });
        return true;
    }

    public void destroy() {
        destroyed = true;
        listener = null;
    }

    private static List<PoiInfo> page(List<PoiInfo> all, int pageNum, int pageCapacity) {
        int from = Math.max(0, pageNum) * Math.max(1, pageCapacity);
        if (from >= all.size())
            return null;
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + Math.max(1, pageCapacity))));
    }

    private void deliver(final PoiResult result) {
        PlaceData.post(new Runnable() {
            @Override
            public void run() {
                if (!destroyed && listener != null)
                    listener.onGetPoiResult(result);
            }
        });
    }
}
