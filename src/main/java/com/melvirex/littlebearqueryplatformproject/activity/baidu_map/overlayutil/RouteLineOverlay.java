/*
 * Builds the map overlays for a route line supplied by a subclass. It draws one polyline through
 * the way points of every step, in step order, and adds start and end markers when the route gives
 * those locations. Subclasses only store a typed route line and hand it back through getRouteLine.
 */
package com.melvirex.littlebearqueryplatformproject.activity.baidu_map.overlayutil;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.RouteStep;

import java.util.ArrayList;
import java.util.List;

/**
 * Shared by the driving, transit and walking route overlays: the line through the route's legs, a start marker
 * (assets Icon_start.png) and an end marker (Icon_end.png).
 */
abstract class RouteLineOverlay extends OverlayManager {

	RouteLineOverlay(BaiduMap baiduMap) {
		super(baiduMap);
	}

	/**
	 * Returns null when no line has been set; getOverlayOptions then builds nothing.
	 */
	abstract RouteLine<? extends RouteStep> getRouteLine();

	@Override
	public final List<OverlayOptions> getOverlayOptions() {
		RouteLine<? extends RouteStep> routeLine = getRouteLine();
		if (routeLine == null) {
			return null;
		}
		List<OverlayOptions> overlayList = new ArrayList<OverlayOptions>();
		List<LatLng> points = new ArrayList<LatLng>();
		// Steps without way points are skipped. The rest are appended end to end, so consecutive
		// steps join into one line.
		for (RouteStep step : routeLine.getAllStep()) {
			if (step.getWayPoints() != null) {
				points.addAll(step.getWayPoints());
			}
		}
		// A polyline needs at least two points, so a route whose steps give only one point gets
		// just its markers.
		if (points.size() >= 2) {
			overlayList.add(new PolylineOptions().points(points));
		}
		// Each marker is added only when both the node and its location exist.
		if (routeLine.getStarting() != null && routeLine.getStarting().getLocation() != null) {
			overlayList.add(new MarkerOptions().position(routeLine.getStarting().getLocation())
					.icon(BitmapDescriptorFactory.fromAssetWithDpi("Icon_start.png")));
		}
		if (routeLine.getTerminal() != null && routeLine.getTerminal().getLocation() != null) {
			overlayList.add(new MarkerOptions().position(routeLine.getTerminal().getLocation())
					.icon(BitmapDescriptorFactory.fromAssetWithDpi("Icon_end.png")));
		}
		return overlayList;
	}

	/**
	 * Returning false leaves marker and polyline clicks unhandled by this overlay.
	 */
	@Override
	public boolean onMarkerClick(Marker marker) {
		return false;
	}

	@Override
	public boolean onPolylineClick(Polyline polyline) {
		return false;
	}
}
