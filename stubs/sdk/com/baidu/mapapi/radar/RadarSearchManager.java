/*
 * Stand-in for the Baidu map SDK's RadarSearchManager (not served by any registry): there is no radar cloud, so
 * uploaded positions are kept in memory for the life of the process, one per user ID (an unset ID stands for this
 * device, as in the SDK). An upload without a position fails with RADAR_NO_RESULT. Automatic upload asks its callback
 * for the info at once and then every interval (5000 ms or more) until stopped, each an upload as above. Outcomes
 * reach the listeners on the main thread.
 */
package com.baidu.mapapi.radar;

import android.os.Handler;
import android.os.Looper;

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

    private static final int MIN_AUTO_INTERVAL = 5000;

    private final List<RadarSearchListener> listeners = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private String userID;
    private Runnable autoUpload;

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

    public void startUploadAuto(final RadarUploadInfoCallback callback, int interval) {
        stopUploadAuto();
        final int span = Math.max(MIN_AUTO_INTERVAL, interval);
        autoUpload = new Runnable() {
            @Override
            public void run() {
                uploadInfoRequest(callback.onUploadInfoCallback());
                handler.postDelayed(this, span);
            }
        };
        handler.post(autoUpload);
    }

    public void stopUploadAuto() {
        if (autoUpload != null) {
            handler.removeCallbacks(autoUpload);
            autoUpload = null;
        }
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

    /** Stops automatic upload, drops the listeners and this instance; the next getInstance makes a new one. */
    public void destroy() {
        stopUploadAuto();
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
