/*
 * Stand-in for the Baidu map SDK's RadarUploadInfo (not served by any registry): the position and note a user uploads.
 */
package com.baidu.mapapi.radar;

import com.baidu.mapapi.model.LatLng;

public class RadarUploadInfo {
    public String comments;
    public LatLng pt;
}
