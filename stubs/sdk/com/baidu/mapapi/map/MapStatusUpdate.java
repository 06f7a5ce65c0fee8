/*
 * Stand-in for the Baidu map SDK's MapStatusUpdate (not served by any registry): a change of centre and/or zoom, or a
 * box to fit into the view, applied by BaiduMap.setMapStatus.
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

public final class MapStatusUpdate {
    static final float MIN_ZOOM = 3f, MAX_ZOOM = 21f;

    private final MapStatus status;
    private final LatLngBounds bounds;

    MapStatusUpdate(MapStatus status, LatLngBounds bounds) {
        this.status = status;
        this.bounds = bounds;
    }

    /** The status after this update, from the current one and the view size in pixels. */
    MapStatus apply(MapStatus current, int width, int height, float density) {
        if (bounds != null) {
            if (bounds.northeast == null)
                return current;
            LatLng center = new LatLng((bounds.northeast.latitude + bounds.southwest.latitude) / 2,
                    (bounds.northeast.longitude + bounds.southwest.longitude) / 2);
            float zoom = current.zoom;
            double metresHigh = (bounds.northeast.latitude - bounds.southwest.latitude) * BaiduMap.METRES_PER_DEGREE_LAT;
            double metresWide = (bounds.northeast.longitude - bounds.southwest.longitude)
                    * BaiduMap.metresPerDegreeLng(center.latitude);
            if (width > 0 && height > 0 && (metresHigh > 0 || metresWide > 0)) {
                // The box takes up to 80% of the view; one dp shows 2^(18 - zoom) metres.
                double metresPerDp = Math.max(metresWide / (width / density * 0.8), metresHigh / (height / density * 0.8));
                zoom = (float) (18 - Math.log(metresPerDp) / Math.log(2));
            }
            return new MapStatus(center, clamp(zoom));
        }
        LatLng target = status.target != null ? status.target : current.target;
        float zoom = Float.isNaN(status.zoom) ? current.zoom : clamp(status.zoom);
        return new MapStatus(target, zoom);
    }

    static float clamp(float zoom) {
        return Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom));
    }
}
