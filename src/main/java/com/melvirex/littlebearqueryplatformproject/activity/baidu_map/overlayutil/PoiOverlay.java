/*
 * Turns a POI search result into numbered map markers and routes marker taps back to the result
 * index. getOverlayOptions builds at most 10 markers from results that have a location, and tags
 * each marker with its original index in a Bundle. The base class's showOverlays draws them.
 * onMarkerClick reads the index back and passes it to onPoiClick, which subclasses override.
 */
package com.melvirex.littlebearqueryplatformproject.activity.baidu_map.overlayutil;

import android.os.Bundle;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.poi.PoiResult;

import java.util.ArrayList;
import java.util.List;

/**
 * 用于显示 poi 的 overly
 * 
 *
 */
public class PoiOverlay extends OverlayManager {

	private PoiResult mPoiResult = null;

	/**
	 * 构造函数
	 * 
	 * @param baiduMap
	 *            该 PoiOverlay 引用的 BaiduMap 对象
	 */
	public PoiOverlay(BaiduMap baiduMap) {
		super(baiduMap);
	}

	/**
	 * 设置 POI 数据
	 * 
	 * @param result
	 *            设置 poi 数据
	 */
	public void setPoiResult(PoiResult result) {
		this.mPoiResult = result;
	}

	@Override
	public final List<OverlayOptions> getOverlayOptions() {
		if (mPoiResult == null || mPoiResult.getAllPoi() == null) {
			return null;
		}
		List<OverlayOptions> markerList = new ArrayList<OverlayOptions>();
		int markerCount = 0;
		// The icon number and the index can differ. If entry 0 has no location, entry 1 becomes
		// marker 1 with icon Icon_mark1.png but keeps index 1, because only entries that have a
		// location are counted.
		for (int i = 0; i < mPoiResult.getAllPoi().size() && markerCount < 10; i++) {
			if (((PoiInfo) mPoiResult.getAllPoi().get(i)).location == null) {
				continue;
			}
			markerCount++;
			Bundle bundle = new Bundle();
			bundle.putInt("index", i);
			markerList.add(new MarkerOptions()
					.icon(BitmapDescriptorFactory
							.fromAssetWithDpi("Icon_mark"
									+ markerCount + ".png"))
					.extraInfo(bundle)
					.position(((PoiInfo) mPoiResult.getAllPoi().get(i)).location));
		}
		return markerList;
	}

	/**
	 * 覆写此方法以改变默认点击行为
	 * 
	 * @param i
	 *            被点击的 poi 在
	 *            {@link com.baidu.mapapi.search.poi.PoiResult#getAllPoi()}
	 *            中的索引
	 * @return
	 */
	public boolean onPoiClick(int i) {
		return false;
	}

	@Override
	public final boolean onMarkerClick(Marker marker) {
		// The contains check ignores markers this overlay did not add, and markers without extra
		// info are not treated as POIs.
		if (overlays.contains(marker) && marker.getExtraInfo() != null) {
			return onPoiClick(marker.getExtraInfo().getInt("index"));
		}
		return false;
	}

	@Override
	public boolean onPolylineClick(Polyline polyline) {
		return false;
	}
}
