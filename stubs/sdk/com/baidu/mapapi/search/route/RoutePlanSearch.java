/*
 * Stand-in for the Baidu map SDK's RoutePlanSearch (not served by any registry): there is no road or transit network,
 * so every driving, transit or walking plan is one straight segment from start to end whose length is the haversine
 * distance; a missing start or end gives RESULT_NOT_FOUND, and so does a transit plan whose ends are not both in the
 * option's city (the city of the place nearest to each end, from assets/baidu_poi.json). Answers reach the listener on
 * the main thread.
 */
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.PlaceData;
import com.baidu.mapapi.model.LatLng;

import java.util.Collections;

public class RoutePlanSearch {
    private OnGetRoutePlanResultListener listener;
    private boolean destroyed;

    private RoutePlanSearch() {
    }

    public static RoutePlanSearch newInstance() {
        return new RoutePlanSearch();
    }

    public void setOnGetRoutePlanResultListener(OnGetRoutePlanResultListener listener) {
        this.listener = listener;
    }

    public boolean drivingSearch(DrivingRoutePlanOption option) {
        final DrivingRouteResult result = new DrivingRouteResult(planned(option.from, option.to)
                ? Collections.singletonList(new DrivingRouteLine(option.from.location, option.to.location,
                length(option.from.location, option.to.location))) : null);
        PlaceData.post(new Runnable() {
            @Override
            public void run() {
                if (!destroyed && listener != null)
                    listener.onGetDrivingRouteResult(result);
            }
        });
        return true;
    }

    public boolean transitSearch(TransitRoutePlanOption option) {
        final TransitRouteResult result = new TransitRouteResult(planned(option.from, option.to)
                && inCity(option.from.location, option.city) && inCity(option.to.location, option.city)
                ? Collections.singletonList(new TransitRouteLine(option.from.location, option.to.location,
                length(option.from.location, option.to.location))) : null);
        PlaceData.post(new Runnable() {
            @Override
            public void run() {
                if (!destroyed && listener != null)
                    listener.onGetTransitRouteResult(result);
            }
        });
        return true;
    }

    public boolean walkingSearch(WalkingRoutePlanOption option) {
        final WalkingRouteResult result = new WalkingRouteResult(planned(option.from, option.to)
                ? Collections.singletonList(new WalkingRouteLine(option.from.location, option.to.location,
                length(option.from.location, option.to.location))) : null);
        PlaceData.post(new Runnable() {
            @Override
            public void run() {
                if (!destroyed && listener != null)
                    listener.onGetWalkingRouteResult(result);
            }
        });
        return true;
    }

    public void destroy() {
        destroyed = true;
        listener = null;
    }

    private static boolean planned(PlanNode from, PlanNode to) {
        return from != null && to != null && from.location != null && to.location != null;
    }

    private static boolean inCity(LatLng point, String city) {
        PlaceData.Place nearest = PlaceData.nearest(point);
        return nearest != null && PlaceData.sameCity(nearest.city, city);
    }

    private static int length(LatLng from, LatLng to) {
        return (int) Math.round(PlaceData.distance(from, to));
    }
}
