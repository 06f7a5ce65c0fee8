/*
 * Stand-in for the Baidu location SDK's LocationClient (not served by any registry): there is no positioning hardware
 * or service behind it. Every fix reports the device position set in assets/baidu_poi.json ("device": latitude,
 * longitude, accuracy; shipped as Wangfujing, Dongcheng district, Beijing, 40 m), given as bd09ll whatever coordinate
 * type is asked, as all callers ask for bd09ll; type GPS when the option opens GPS else network. With the address
 * option the city and address are those of the nearest place in the same file. start() delivers a fix on the main
 * thread at once and then every scan span (1000 ms or more) until stop().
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
        LatLng position = PlaceData.devicePosition();
        BDLocation location = new BDLocation();
        location.latitude = position.latitude;
        location.longitude = position.longitude;
        location.radius = PlaceData.deviceAccuracy();
        location.locType = option.openGps ? BDLocation.TypeGpsLocation : BDLocation.TypeNetWorkLocation;
        if (option.isNeedAddress) {
            PlaceData.Place place = PlaceData.nearest(position);
            if (place != null) {
                location.city = place.city;
                location.addrStr = place.city + place.district + place.address;
            }
        }
        return location;
    }
}
