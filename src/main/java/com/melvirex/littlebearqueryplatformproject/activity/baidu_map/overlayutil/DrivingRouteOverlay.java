/*
 * Stores a driving route line for RouteLineOverlay, which turns it into a polyline and start and
 * end markers.
 */
package com.melvirex.littlebearqueryplatformproject.activity.baidu_map.overlayutil;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.RouteStep;
import com.baidu.mapapi.search.route.DrivingRouteLine;

/**
 * Shows a driving route on the map.
 */
public class DrivingRouteOverlay extends RouteLineOverlay {

	private DrivingRouteLine mRouteLine = null;

	public DrivingRouteOverlay(BaiduMap baiduMap) {
		super(baiduMap);
	}

	/**
	 * Only stores the line. Until it is set, getOverlayOptions returns null.
	 */
	public void setRouteLine(DrivingRouteLine line) {
		this.mRouteLine = line;
	}

	@Override
	RouteLine<? extends RouteStep> getRouteLine() {
		return mRouteLine;
	}
}
