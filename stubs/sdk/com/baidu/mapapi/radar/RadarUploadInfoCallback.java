/*
 * Stand-in for the Baidu map SDK's RadarUploadInfoCallback (not served by any registry): supplies the info for
 * automatic uploads (not offered by the stand-in, so never called).
 */
package com.baidu.mapapi.radar;

public interface RadarUploadInfoCallback {
    RadarUploadInfo onUploadInfoCallback();
}
