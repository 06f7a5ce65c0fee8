/*
 * Stand-in for the Baidu map SDK's RadarSearchManager (not served by any registry): there is no radar cloud, so
 * uploaded positions are kept in memory for the life of the process, one per user ID (an unset ID stands for this
 * device, as in the SDK). An upload without a position fails with RADAR_NO_RESULT. Outcomes reach the listeners on
 * the main thread.
 */
package com.baidu.mapapi.radar;

import com.baidu.mapapi.PlaceData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RadarSearchManager {
    private static final String DEVICE_USER = "device";
    /** Uploaded infos by user ID; outlives the manager instances. */
    private static final Map<String, RadarUploadInfo> UPLOADED = new HashMap<>();
    private static RadarSearchManager instance;

    private final List<RadarSearchListener> listeners = new ArrayList<>();
    private String userID;

    private RadarSearchManager() {
    }

    public static synchronized RadarSearchManager getInstance() {
        if (instance == null)
            instance = new RadarSearchManager();
        return instance;
    }

    public void addNearbyInfoListener(RadarSearchListener listener) {
        if (listener != null && !listeners.contains(listener))
            listeners.add(listener);
    }

    public void removeNearbyInfoListener(RadarSearchListener listener) {
        listeners.remove(listener);
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public boolean uploadInfoRequest(RadarUploadInfo info) {
        RadarSearchError error = RadarSearchError.RADAR_NO_RESULT;
        if (info != null && info.pt != null) {
            RadarUploadInfo copy = new RadarUploadInfo();
            copy.comments = info.comments;
            copy.pt = info.pt;
            synchronized (UPLOADED) {
                UPLOADED.put(user(), copy);
            }
            error = RadarSearchError.RADAR_NO_ERROR;
        }
        final RadarSearchError outcome = error;
        PlaceData.post(new Runnable() {
            @Override
            public void run() {
                for (RadarSearchListener listener : new ArrayList<>(listeners))
                    listener.onGetUploadState(outcome);
            }
        });
        return true;
    }

    public boolean clearUserInfo() {
        synchronized (UPLOADED) {
            UPLOADED.remove(user());
        }
        PlaceData.post(new Runnable() {
            @Override
            public void run() {
                for (RadarSearchListener listener : new ArrayList<>(listeners))
                    listener.onGetClearInfoState(RadarSearchError.RADAR_NO_ERROR);
            }
        });
        return true;
    }

    /** Drops the listeners and this instance; the next getInstance makes a new one. */
    public void destroy() {
        listeners.clear();
        synchronized (RadarSearchManager.class) {
            if (instance == this)
                instance = null;
        }
    }

    private String user() {
        return userID == null || userID.isEmpty() ? DEVICE_USER : userID;
    }
}
