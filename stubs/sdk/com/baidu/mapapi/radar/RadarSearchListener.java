/*
 * Stand-in for the Baidu map SDK's RadarSearchListener (not served by any registry): receives radar answers on the main
 * thread.
 */
package com.baidu.mapapi.radar;

public interface RadarSearchListener {
    void onGetNearbyInfoList(RadarNearbyResult result, RadarSearchError error);

    void onGetUploadState(RadarSearchError error);

    void onGetClearInfoState(RadarSearchError error);
}
