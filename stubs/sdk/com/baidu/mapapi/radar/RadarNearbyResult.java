/*
 * Stand-in for the Baidu map SDK's RadarNearbyResult (not served by any registry): nearby search is not offered, so
 * none is ever delivered.
 */
package com.baidu.mapapi.radar;

public class RadarNearbyResult {
    RadarNearbyResult() {
    }
}
