/*
 * Stand-in for the Baidu map SDK's RadarUploadInfoCallback (not served by any registry): supplies the info for each
 * automatic upload (RadarSearchManager.startUploadAuto).
 */
package com.baidu.mapapi.radar;

public interface RadarUploadInfoCallback {
    RadarUploadInfo onUploadInfoCallback();
}
