/*
 * Stand-in for the Baidu map SDK's BaiduMap (not served by any registry): a plain map model. It keeps what the app sets
 * and reads back (status, overlays, info window, my-location data and configuration, map type, traffic flag) and calls
 * the app's listeners where the SDK does: status change start/change/finish on every status update or drag of the
 * MapView, marker / my-location / POI / map clicks on taps, snapshots on the main thread. Nothing is rendered; the
 * projection is a flat one around the centre in which one dp shows 2^(18 - zoom) metres. The base map's POIs are
 * the places of assets/baidu_poi.json. Starts centred on Beijing at level 12, as the SDK does.
 */
package com.baidu.mapapi.map;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PointF;

import com.baidu.mapapi.PlaceData;
import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_SATELLITE = 2;

    static final double METRES_PER_DEGREE_LAT = 110540.0;
    /** Taps closer than this (dp) to a marker, the my-location point or a POI hit it. */
    private static final float HIT_DP = 24f;

    private final MapView mapView;
    private MapStatus status = new MapStatus(new LatLng(39.915, 116.404), 12f);
    private final List<Overlay> overlays = new ArrayList<>();
    private InfoWindow infoWindow;
    private int mapType = MAP_TYPE_NORMAL;
    private boolean trafficEnabled;
    private boolean myLocationEnabled;
    private MyLocationData myLocationData;
    private MyLocationConfiguration myLocationConfiguration =
            new MyLocationConfiguration(MyLocationConfiguration.LocationMode.NORMAL, true, null);
    private final UiSettings uiSettings = new UiSettings();

    private OnMapStatusChangeListener mapStatusChangeListener;
    private OnMapClickListener mapClickListener;
    private OnMarkerClickListener markerClickListener;
    private OnMyLocationClickListener myLocationClickListener;

    BaiduMap(MapView mapView) {
        this.mapView = mapView;
    }

    public interface OnMapStatusChangeListener {
        void onMapStatusChangeStart(MapStatus status);

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng point);

        boolean onMapPoiClick(MapPoi poi);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnPolylineClickListener {
        boolean onPolylineClick(Polyline polyline);
    }

    public interface OnMyLocationClickListener {
        boolean onMyLocationClick();
    }

    public interface SnapshotReadyCallback {
        void onSnapshotReady(Bitmap snapshot);
    }

    public void setMapStatus(MapStatusUpdate update) {
        if (update == null)
            return;
        MapStatus next = update.apply(status, mapView.getWidth(), mapView.getHeight(), density());
        MapStatus old = status;
        OnMapStatusChangeListener listener = mapStatusChangeListener;
        if (listener != null)
            listener.onMapStatusChangeStart(old);
        status = next;
        mapView.requestLayout();
        if (listener != null) {
            listener.onMapStatusChange(next);
            listener.onMapStatusChangeFinish(next);
        }
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        mapStatusChangeListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setOnMyLocationClickListener(OnMyLocationClickListener listener) {
        myLocationClickListener = listener;
    }

    public final Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.createOverlay();
        overlay.map = this;
        overlays.add(overlay);
        return overlay;
    }

    void removeOverlay(Overlay overlay) {
        overlays.remove(overlay);
    }

    /** Removes every overlay and the info window; views added to the MapView stay. */
    public final void clear() {
        for (Overlay overlay : overlays)
            overlay.map = null;
        overlays.clear();
        hideInfoWindow();
    }

    public void showInfoWindow(InfoWindow window) {
        hideInfoWindow();
        infoWindow = window;
        mapView.addView(window.view, new MapViewLayoutParams.Builder()
                .position(window.position).yOffset(window.yOffset).build());
    }

    public void hideInfoWindow() {
        if (infoWindow != null) {
            mapView.removeView(infoWindow.view);
            infoWindow = null;
        }
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public void setMyLocationData(MyLocationData data) {
        myLocationData = data;
        if (data != null && myLocationEnabled
                && myLocationConfiguration.locationMode == MyLocationConfiguration.LocationMode.FOLLOWING)
            setMapStatus(MapStatusUpdateFactory.newLatLng(new LatLng(data.latitude, data.longitude)));
    }

    /** The SDK's own spelling. */
    public void setMyLocationConfigeration(MyLocationConfiguration configuration) {
        if (configuration != null)
            myLocationConfiguration = configuration;
    }

    public boolean isTrafficEnabled() {
        return trafficEnabled;
    }

    public void setTrafficEnabled(boolean enabled) {
        trafficEnabled = enabled;
    }

    public int getMapType() {
        return mapType;
    }

    public void setMapType(int type) {
        mapType = type;
        mapView.showMapType(type);
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    /** Draws the MapView (its plain background and child views) into a bitmap, delivered on the main thread. */
    public void snapshot(final SnapshotReadyCallback callback) {
        PlaceData.post(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = Bitmap.createBitmap(Math.max(1, mapView.getWidth()), Math.max(1, mapView.getHeight()),
                        Bitmap.Config.ARGB_8888);
                mapView.draw(new Canvas(bitmap));
                callback.onSnapshotReady(bitmap);
            }
        });
    }

    // ---- used by MapView ----

    MapStatus status() {
        return status;
    }

    boolean gesturesEnabled() {
        return uiSettings.gesturesEnabled;
    }

    void dragStart() {
        if (mapStatusChangeListener != null)
            mapStatusChangeListener.onMapStatusChangeStart(status);
    }

    /** Moves the map with the finger: the centre goes the other way by dx, dy pixels. */
    void dragBy(float dx, float dy) {
        status = new MapStatus(fromScreen(mapView.getWidth() / 2f - dx, mapView.getHeight() / 2f - dy), status.zoom);
        mapView.requestLayout();
        if (mapStatusChangeListener != null)
            mapStatusChangeListener.onMapStatusChange(status);
    }

    void dragEnd() {
        if (mapStatusChangeListener != null)
            mapStatusChangeListener.onMapStatusChangeFinish(status);
    }

    /** A tap: the my-location point, then the top marker, then a base-map POI, else the map itself. */
    void tap(float x, float y) {
        float hit = HIT_DP * density();
        if (myLocationEnabled && myLocationData != null && myLocationClickListener != null
                && near(toScreen(new LatLng(myLocationData.latitude, myLocationData.longitude)), x, y, hit)
                && myLocationClickListener.onMyLocationClick())
            return;
        for (int i = overlays.size() - 1; i >= 0; i--) {
            Overlay overlay = overlays.get(i);
            if (overlay instanceof Marker) {
                PointF p = toScreen(((Marker) overlay).position);
                // The icon stands on its position, so its middle is about one hit radius above it.
                p.y -= hit;
                if (near(p, x, y, hit)) {
                    if (markerClickListener != null)
                        markerClickListener.onMarkerClick((Marker) overlay);
                    return;
                }
            }
        }
        if (mapClickListener == null)
            return;
        PlaceData.Place poi = null;
        float best = hit;
        for (PlaceData.Place place : PlaceData.places()) {
            PointF p = toScreen(place.location);
            float d = (float) Math.hypot(p.x - x, p.y - y);
            if (d <= best) {
                best = d;
                poi = place;
            }
        }
        if (poi != null)
            mapClickListener.onMapPoiClick(new MapPoi(poi.name, poi.location));
        else
            mapClickListener.onMapClick(fromScreen(x, y));
    }

    PointF toScreen(LatLng point) {
        double metresPerPixel = metresPerPixel();
        LatLng center = status.target;
        float x = (float) (mapView.getWidth() / 2.0
                + (point.longitude - center.longitude) * metresPerDegreeLng(center.latitude) / metresPerPixel);
        float y = (float) (mapView.getHeight() / 2.0
                - (point.latitude - center.latitude) * METRES_PER_DEGREE_LAT / metresPerPixel);
        return new PointF(x, y);
    }

    LatLng fromScreen(float x, float y) {
        double metresPerPixel = metresPerPixel();
        LatLng center = status.target;
        double latitude = center.latitude - (y - mapView.getHeight() / 2.0) * metresPerPixel / METRES_PER_DEGREE_LAT;
        double longitude = center.longitude
                + (x - mapView.getWidth() / 2.0) * metresPerPixel / metresPerDegreeLng(center.latitude);
        return new LatLng(latitude, longitude);
    }

    static double metresPerDegreeLng(double latitude) {
        return 111320.0 * Math.cos(Math.toRadians(latitude));
    }

    private double metresPerPixel() {
        return Math.pow(2, 18 - status.zoom) / density();
    }

    private float density() {
        return mapView.getResources().getDisplayMetrics().density;
    }

    private static boolean near(PointF p, float x, float y, float distance) {
        return Math.hypot(p.x - x, p.y - y) <= distance;
    }
}
