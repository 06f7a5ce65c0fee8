/*
 * Stand-in for the Baidu map SDK's RadarSearchError (not served by any registry): outcome of a radar request.
 */
package com.baidu.mapapi.radar;

public enum RadarSearchError {
    RADAR_NO_ERROR, RADAR_NO_RESULT
}
