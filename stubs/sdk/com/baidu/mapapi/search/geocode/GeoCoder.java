/*
 * Stand-in for the Baidu map SDK's GeoCoder (not served by any registry): reverse geocoding answers for real from the
 * places of assets/baidu_poi.json. A point is described by its nearest place (city, district, street) if one lies
 * within 20 km, else RESULT_NOT_FOUND (outside the covered cities); the places within 1000 m, nearest first
 * (haversine), are its POI list. Answers reach the listener on the main thread.
 */
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.PlaceData;
import com.baidu.mapapi.search.core.PoiInfo;

import java.util.ArrayList;
import java.util.List;

public class GeoCoder {
    private static final double COVERED_RADIUS = 20000;
    private static final double AROUND_RADIUS = 1000;

    private OnGetGeoCoderResultListener listener;
    private boolean destroyed;

    private GeoCoder() {
    }

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        ReverseGeoCodeResult result = new ReverseGeoCodeResult();
        PlaceData.Place nearest = option.location == null ? null : PlaceData.nearest(option.location);
        if (nearest != null && PlaceData.distance(option.location, nearest.location) <= COVERED_RADIUS) {
            ReverseGeoCodeResult.AddressComponent detail = new ReverseGeoCodeResult.AddressComponent();
            detail.city = nearest.city;
            List<PoiInfo> around = new ArrayList<>();
            for (PlaceData.Place place : PlaceData.around(option.location, AROUND_RADIUS))
                around.add(place.toPoiInfo());
            result = new ReverseGeoCodeResult(option.location, nearest.city + nearest.district + nearest.address,
                    detail, around.isEmpty() ? null : around);
        }
        final ReverseGeoCodeResult answer = result;
        PlaceData.post(new Runnable() {
            @Override
            public void run() {
                if (!destroyed && listener != null)
                    listener.onGetReverseGeoCodeResult(answer);
            }
        });
        return true;
    }

    public void destroy() {
        destroyed = true;
        listener = null;
    }
}
