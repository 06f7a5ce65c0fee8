/*
 * Stores a transit route line for RouteLineOverlay, which turns it into a polyline and start and
 * end markers.
 */
package com.melvirex.littlebearqueryplatformproject.activity.baidu_map.overlayutil;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.RouteStep;
import com.baidu.mapapi.search.route.TransitRouteLine;

/**
 * Shows a transit route on the map.
 */
public class TransitRouteOverlay extends RouteLineOverlay {

	private TransitRouteLine mRouteLine = null;

	public TransitRouteOverlay(BaiduMap baiduMap) {
		super(baiduMap);
	}

	/**
	 * Only stores the line. Until it is set, getOverlayOptions returns null.
	 */
	public void setRouteLine(TransitRouteLine line) {
		this.mRouteLine = line;
	}

	@Override
	RouteLine<? extends RouteStep> getRouteLine() {
		return mRouteLine;
	}
}
