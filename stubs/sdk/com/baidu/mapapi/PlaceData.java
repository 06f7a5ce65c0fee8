/*
 * Stand-in only, no such class in the Baidu map SDK (not served by any registry): the place list behind the stand-in's
 * POI search, reverse geocoding and map POI taps, read once from the app's assets/baidu_poi.json
 * ({"places": [{uid, name, city, district, address, tag, latitude, longitude}, ...]}, bd09ll) and its setting for the
 * device position the location client reports ({"device": {latitude, longitude, accuracy}}), plus what the other
 * stand-in classes share: the application context, delivery on the main thread and the haversine distance.
 */
package com.baidu.mapapi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public final class PlaceData {
    private static final String FILE = "baidu_poi.json";
    private static final double EARTH_RADIUS = 6371000.0;

    private static Context context;
    private static Handler mainHandler;
    private static List<Place> places;
    private static LatLng devicePosition;
    private static float deviceAccuracy;

    private PlaceData() {
    }

    /** Keeps the first context handed over (SDKInitializer, MapView, LocationClient). */
    public static synchronized void init(Context c) {
        if (context == null && c != null) {
            Context app = c.getApplicationContext();
            context = app != null ? app : c;
        }
    }

    /** Runs r on the main thread after the current message, the way the SDK delivers its answers. */
    public static synchronized void post(Runnable r) {
        if (mainHandler == null)
            mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(r);
    }

    /** All places of the data file, in file order; empty before any context is known. */
    public static synchronized List<Place> places() {
        if (places == null) {
            if (context == null)
                return Collections.emptyList();
            load(context);
        }
        return places;
    }

    /** The device position of the data file's setting (bd09ll); null before any context is known. */
    public static synchronized LatLng devicePosition() {
        places();
        return devicePosition;
    }

    /** The accuracy radius in metres of the device position setting. */
    public static synchronized float deviceAccuracy() {
        places();
        return deviceAccuracy;
    }

    private static void load(Context c) {
        List<Place> list = new ArrayList<>();
        try {
            InputStream in = c.getAssets().open(FILE);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0)
                out.write(buf, 0, n);
            in.close();
            JSONObject file = new JSONObject(out.toString("UTF-8"));
            JSONObject device = file.getJSONObject("device");
            devicePosition = new LatLng(device.getDouble("latitude"), device.getDouble("longitude"));
            deviceAccuracy = (float) device.getDouble("accuracy");
            JSONArray array = file.getJSONArray("places");
            for (int i = 0; i < array.length(); i++) {
                JSONObject o = array.getJSONObject(i);
                list.add(new Place(o.getString("uid"), o.getString("name"), o.getString("city"),
                        o.getString("district"), o.getString("address"), o.optString("tag", ""),
                        new LatLng(o.getDouble("latitude"), o.getDouble("longitude"))));
            }
        } catch (Exception e) {
            throw new IllegalStateException("cannot read assets/" + FILE, e);
        }
        places = Collections.unmodifiableList(list);
    }

    /** Great-circle distance in metres (haversine). */
    public static double distance(LatLng a, LatLng b) {
        double lat1 = Math.toRadians(a.latitude), lat2 = Math.toRadians(b.latitude);
        double dLat = lat2 - lat1, dLng = Math.toRadians(b.longitude - a.longitude);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * EARTH_RADIUS * Math.asin(Math.min(1.0, Math.sqrt(h)));
    }

    /** The place nearest to point, or null when the list is empty. */
    public static Place nearest(LatLng point) {
        Place best = null;
        double bestDistance = Double.MAX_VALUE;
        for (Place p : places()) {
            double d = distance(point, p.location);
            if (d < bestDistance) {
                bestDistance = d;
                best = p;
            }
        }
        return best;
    }

    /** Places within radius metres of point, nearest first. */
    public static List<Place> around(LatLng point, double radius) {
        final LatLng center = point;
        List<Place> list = new ArrayList<>();
        for (Place p : places())
            if (distance(center, p.location) <= radius)
                list.add(p);
        Collections.sort(list, new Comparator<Place>() {
            @Override
            public int compare(Place x, Place y) {
                return Double.compare(distance(center, x.location), distance(center, y.location));
            }
        });
        return list;
    }

    /** City names compare with or without the trailing "市" ("北京" matches "北京市"). */
    public static boolean sameCity(String a, String b) {
        if (a == null || b == null)
            return false;
        return stripCity(a.trim()).equals(stripCity(b.trim()));
    }

    private static String stripCity(String s) {
        return s.endsWith("市") ? s.substring(0, s.length() - 1) : s;
    }

    public static final class Place {
        public final String uid, name, city, district, address, tag;
        public final LatLng location;

        Place(String uid, String name, String city, String district, String address, String tag, LatLng location) {
            this.uid = uid;
            this.name = name;
            this.city = city;
            this.district = district;
            this.address = address;
            this.tag = tag;
            this.location = location;
        }

        /** A keyword matches the name, the category tag or the address; an empty keyword matches all. */
        public boolean matches(String keyword) {
            if (keyword == null || keyword.trim().isEmpty())
                return true;
            String k = keyword.trim().toLowerCase();
            return name.toLowerCase().contains(k) || tag.toLowerCase().contains(k)
                    || (district + address).toLowerCase().contains(k);
        }

        public PoiInfo toPoiInfo() {
            PoiInfo info = new PoiInfo();
            info.uid = uid;
            info.name = name;
            info.city = city;
            info.address = district + address;
            info.location = location;
            return info;
        }
    }
}
