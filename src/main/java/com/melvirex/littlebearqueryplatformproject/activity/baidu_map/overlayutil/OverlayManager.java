/*
 * Keeps a set of map overlays in step with the options a subclass supplies. showOverlays first
 * removes whatever was drawn before, then asks getOverlayOptions for fresh options, adds each one
 * to the map and records the returned Overlay handles in overlays. removeOverlays removes those
 * handles from the map and empties both lists. zoomToFitMarkers reads the same handle list to fit
 * the camera around every Marker. All three do nothing when no map was given.
 */
package com.melvirex.littlebearqueryplatformproject.activity.baidu_map.overlayutil;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLngBounds;

import java.util.ArrayList;
import java.util.List;

/**
 * 用于管理覆盖物的基类
 *
 * 1. 构造该类或其子类
 * 2. 实现 getOverlayOptions 提供覆盖物数据
 * 3. 调用 showOverlays 将覆盖物添加到地图中
 * 4. 调用 removeOverlays 将覆盖物从地图中移除
 *
 */
public abstract class OverlayManager implements
		BaiduMap.OnMarkerClickListener, BaiduMap.OnPolylineClickListener {

	// 地图总览全部 Marker 时会用到
	List<Overlay> overlays = null;
	BaiduMap mBaiduMap = null;
	private List<OverlayOptions> mOverlayOptionList = null;

	public OverlayManager(BaiduMap baiduMap) {
		this.mBaiduMap = baiduMap;
		if (mOverlayOptionList == null) {
			mOverlayOptionList = new ArrayList<OverlayOptions>();
		}
		if (overlays == null) {
			overlays = new ArrayList<Overlay>();
		}
	}

	public abstract List<OverlayOptions> getOverlayOptions();

	public final void showOverlays() {
		if (mBaiduMap == null) {
			return;
		}
		// Clearing first keeps repeated calls from stacking a second copy of every overlay on the
		// map.
		removeOverlays();
		List<OverlayOptions> overlayOptionses = getOverlayOptions();
		if (overlayOptionses != null) {
			mOverlayOptionList.addAll(getOverlayOptions());
		}
		for (OverlayOptions option : mOverlayOptionList) {
			overlays.add(mBaiduMap.addOverlay(option));
		}
	}

	public final void removeOverlays() {
		if (mBaiduMap == null) {
			return;
		}
		for (Overlay marker : overlays) {
			marker.remove();
		}
		mOverlayOptionList.clear();
		overlays.clear();
	}

	public void zoomToFitMarkers() {
		if (mBaiduMap != null && overlays.size() > 0) {
			LatLngBounds.Builder builder = new LatLngBounds.Builder();
			for (Overlay marker : overlays) {
				// Overlays that are not markers, such as polylines, have no single position, so
				// they are left out of the bounds.
				if (marker instanceof Marker)
					builder.include(((Marker) marker).getPosition());
			}
			mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngBounds(builder.build()));
		}
	}

}
