/*
 * Stand-in for the Baidu map SDK's RadarNearbyInfo (not served by any registry): one user found near a point (nearby
 * search is not offered by the stand-in, so none is ever filled).
 */
package com.baidu.mapapi.radar;

public class RadarNearbyInfo {
}
