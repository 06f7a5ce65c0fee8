/*
 * Wraps the Baidu location, map and search SDKs in static helpers, each of which reports through a
 * callback interface declared here. Locating keeps one LocationClient and its listener in static
 * fields. startLocate stops any earlier request and starts a new one, and the first location
 * received stops it again, so at most one locate request runs at a time. The POI search and
 * reverse-geocode helpers instead create a fresh SDK object per call and destroy it inside its own
 * result callback. Results are turned into LocationBean objects carrying point, name, address and
 * city before the caller's listener sees them.
 */
package com.melvirex.littlebearqueryplatformproject.activity.baidu_map.baidu_location;

import android.content.Context;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.melvirex.littlebearqueryplatformproject.model.bean.baidu_map.LocationBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Helpers around the Baidu map and location SDK for the map screens: map setup, one-shot locating, markers, moving
 * the map, keyword search in a city and reverse geocoding with the places around a point.
 */
public class BaiduMapUtilByRacer {
    /** The client of the locate request in progress; a new request stops it first. */
    private static LocationClient locationClient;
    /**
     * Paired with locationClient so stopLocate can unregister the same instance it registered. The
     * two are set together and cleared together, so both are null whenever no request is running.
     */
    private static BDLocationListener locationListener;

    /**
     * Callbacks of startLocate: onLocating once the client has been started, then onLocated or
     * onLocateFailed for the first location delivered.
     */
    public interface LocateListener {
        void onLocateFailed();

        void onLocated(LocationBean location);

        void onLocating();
    }

    /**
     * Callbacks of searchPoiInCity. The succeed case also gets the raw PoiResult, so the caller
     * can read anything the bean list leaves out.
     */
    public interface PoiSearchListener {
        void onPoiSearchFailed();

        void onPoiSearchSucceed(List<LocationBean> locationList, PoiResult poiResult);
    }

    /**
     * Callbacks of reverseGeoCode. The succeed case gets a bean for the point's own address and
     * the SDK's list of nearby places as given.
     */
    public interface GeoCodePoiListener {
        void onGeoCodeFailed();

        void onGeoCodeSucceed(LocationBean geoCodeResult, List<PoiInfo> poiList);
    }

    /**
     * Sets the scale control and turns every gesture on or off together; zoom level and centre are
     * not touched.
     */
    public static void initMapView(MapView mapView, boolean showScaleControl, boolean gesturesEnabled) {
        mapView.showScaleControl(showScaleControl);
        mapView.getMap().getUiSettings().setAllGesturesEnabled(gesturesEnabled);
    }

    /**
     * Locates the device once (bd09ll, with city and address). onLocating is called when the request starts, then
     * onLocated with the fix, or onLocateFailed when the fix is not usable (the SDK gives up after timeOut ms).
     */
    public static void startLocate(Context context, int timeOut, final LocateListener listener) {
        // Stops and forgets any earlier client first, so an older request cannot deliver a second
        // result to a listener.
        stopLocate();
        // GPS is allowed and address lookup is on, so getCity and getAddrStr can be filled in the
        // fix.
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        option.setCoorType("bd09ll");
        option.setIsNeedAddress(true);
        option.setTimeOut(timeOut);
        // The application context is used so the static client does not hold on to the calling
        // activity.
        locationClient = new LocationClient(context.getApplicationContext());
        locationClient.setLocOption(option);
        locationListener = new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                // Stopping first makes this a one-shot locate: the client is stopped and cleared
                // before the caller hears of the result, on failure as well as on success.
                stopLocate();
                // Only the GPS, network and offline fix types count as a fix; a null location or
                // any other type code goes to onLocateFailed.
                if (location == null || (location.getLocType() != BDLocation.TypeGpsLocation
                        && location.getLocType() != BDLocation.TypeNetWorkLocation
                        && location.getLocType() != BDLocation.TypeOffLineLocation)) {
                    listener.onLocateFailed();
                    return;
                }
                LocationBean bean = new LocationBean();
                bean.setLatitude(location.getLatitude());
                bean.setLongitude(location.getLongitude());
                bean.setCity(location.getCity());
                // The full address string fills both the name and the address, because a fix
                // carries no separate place name.
                bean.setLocName(location.getAddrStr());
                bean.setAddress(location.getAddrStr());
                listener.onLocated(bean);
            }

            @Override
            public void onConnectHotSpotMessage(String s, int i) {
            }
        };
        // The listener is registered before start so that no fix can arrive without one;
        // onLocating follows the start call.
        locationClient.registerLocationListener(locationListener);
        locationClient.start();
        listener.onLocating();
    }

    /**
     * Does nothing when no request is running. It is also called from inside the listener, where
     * it clears the shared fields.
     */
    private static void stopLocate() {
        if (locationClient != null) {
            locationClient.unRegisterLocationListener(locationListener);
            locationClient.stop();
            locationClient = null;
            locationListener = null;
        }
    }

    /** Adds a marker with the icon at the point, and centres the map on it when moveToCenter is set. */
    public static Marker addMarker(double latitude, double longitude, int iconRes, BaiduMap baiduMap, int zIndex,
                                   boolean moveToCenter) {
        MarkerOptions options = new MarkerOptions()
                .position(new LatLng(latitude, longitude))
                .icon(BitmapDescriptorFactory.fromResource(iconRes))
                .zIndex(zIndex);
        // addOverlay returns a generic overlay; the cast to Marker holds because the options are
        // MarkerOptions.
        Marker marker = (Marker) baiduMap.addOverlay(options);
        // The marker is added before the map moves, and it is returned in both cases so the caller
        // can update or remove it later.
        if (moveToCenter)
            moveToPoint(latitude, longitude, baiduMap);
        return marker;
    }

    /** Centres the map on the point, keeping the zoom level. */
    public static void moveToPoint(double latitude, double longitude, BaiduMap baiduMap) {
        baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(new LatLng(latitude, longitude)));
    }

    /** Keyword search in the city; page pageNum of the results, as LocationBean (name, address, city, point). */
    public static void searchPoiInCity(String city, String keyword, int pageNum, final PoiSearchListener listener) {
        // Each call gets its own PoiSearch, so searches started back to back do not share a
        // listener.
        final PoiSearch poiSearch = PoiSearch.newInstance();
        poiSearch.setOnGetPoiSearchResultListener(new OnGetPoiSearchResultListener() {
            @Override
            public void onGetPoiResult(PoiResult result) {
                // Destroyed as soon as its one result arrives; this instance is not used again.
                poiSearch.destroy();
                // An SDK error, a missing result or a null POI list counts as failure; an empty
                // but non-null list still goes on to success.
                if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR || result.getAllPoi() == null) {
                    listener.onPoiSearchFailed();
                    return;
                }
                List<LocationBean> locationList = new ArrayList<>();
                for (PoiInfo poi : result.getAllPoi()) {
                    // Places without coordinates are dropped, so the bean list can be shorter than
                    // getAllPoi(): 10 places with 2 lacking a point give 8 beans.
                    if (poi.location == null)
                        continue;
                    LocationBean bean = new LocationBean();
                    bean.setLatitude(poi.location.latitude);
                    bean.setLongitude(poi.location.longitude);
                    bean.setLocName(poi.name);
                    bean.setAddress(poi.address);
                    bean.setCity(poi.city);
                    locationList.add(bean);
                }
                // Called even when every place was dropped, with an empty list.
                listener.onPoiSearchSucceed(locationList, result);
            }

            @Override
            public void onGetPoiDetailResult(PoiDetailResult result) {
            }

            @Override
            public void onGetPoiIndoorResult(PoiIndoorResult result) {
            }
        });
        // The result arrives later through the listener set above, not as a return value.
        poiSearch.searchInCity(new PoiCitySearchOption().city(city).keyword(keyword).pageNum(pageNum));
    }

    /** The address of the point as a LocationBean, and the places around it (null when there are none). */
    public static void reverseGeoCode(double latitude, double longitude, final GeoCodePoiListener listener) {
        // A fresh GeoCoder per call, destroyed in its own callback like the PoiSearch above.
        final GeoCoder geoCoder = GeoCoder.newInstance();
        geoCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
            @Override
            public void onGetGeoCodeResult(GeoCodeResult result) {
            }

            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
                geoCoder.destroy();
                // Only an SDK error or a missing result counts as failure here.
                if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
                    listener.onGeoCodeFailed();
                    return;
                }
                LocationBean bean = new LocationBean();
                bean.setLatitude(result.getLocation().latitude);
                bean.setLongitude(result.getLocation().longitude);
                // The formatted address fills both name and address, and the city is taken from
                // the address detail.
                bean.setLocName(result.getAddress());
                bean.setAddress(result.getAddress());
                bean.setCity(result.getAddressDetail().city);
                listener.onGeoCodeSucceed(bean, result.getPoiList());
            }
        });
        // onGetGeoCodeResult stays empty because only a reverse request is started here.
        geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(new LatLng(latitude, longitude)));
    }
}
