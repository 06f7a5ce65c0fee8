/*
 * Stand-in for the Baidu location SDK's LocationClient (not served by any registry): there is no positioning hardware
 * or service behind it. Every fix reports ONE FIXED DEVICE POSITION: latitude 39.9143, longitude 116.4105 (bd09ll,
 * Wangfujing, Dongcheng district, Beijing; given as bd09ll whatever coordinate type is asked, as all callers ask for
 * bd09ll), accuracy 40 m, type GPS when the option opens GPS else network. With the address option the city and address
 * are those of the nearest place in assets/baidu_poi.json. start() delivers a fix on the main thread at once and then
 * every scan span (1000 ms or more) until stop().
 */
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.PlaceData;
import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public final class LocationClient {
    static final double DEVICE_LATITUDE = 39.9143;
    static final double DEVICE_LONGITUDE = 116.4105;
    static final float DEVICE_ACCURACY = 40f;

    private final List<BDLocationListener> listeners = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    private final Runnable fix = new Runnable() {
        @Override
        public void run() {
            BDLocation location = locate();
            for (BDLocationListener listener : new ArrayList<>(listeners))
                listener.onReceiveLocation(location);
            if (started && option.scanSpan >= 1000)
                handler.postDelayed(this, option.scanSpan);
            else
                started = false;
        }
    };

    public LocationClient(Context context) {
        PlaceData.init(context);
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (listener != null && !listeners.contains(listener))
            listeners.add(listener);
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public void setLocOption(LocationClientOption option) {
        if (option != null)
            this.option = option;
    }

    public void start() {
        if (!started) {
            started = true;
            handler.post(fix);
        }
    }

    public void stop() {
        started = false;
        handler.removeCallbacks(fix);
    }

    private BDLocation locate() {
        BDLocation location = new BDLocation();
        location.latitude = DEVICE_LATITUDE;
        location.longitude = DEVICE_LONGITUDE;
        location.radius = DEVICE_ACCURACY;
        location.locType = option.openGps ? BDLocation.TypeGpsLocation : BDLocation.TypeNetWorkLocation;
        if (option.isNeedAddress) {
            PlaceData.Place place = PlaceData.nearest(new LatLng(DEVICE_LATITUDE, DEVICE_LONGITUDE));
            if (place != null) {
                location.city = place.city;
                location.addrStr = place.city + place.district + place.address;
            }
        }
        return location;
    }
}
