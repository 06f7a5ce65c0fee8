/*
 * Shows a map centred on a location passed in the intent, with its name and address, and marks
 * both the device's own position and that location once locating reports back. onCreate binds the
 * views and then runs initMap, which reads the extra, sets up the map, starts locating and centres
 * the camera. The locate button repeats the request, and each result replaces the markers.
 * Lifecycle calls are forwarded to the map view. onDestroy nulls the map, which a later locate
 * callback checks before drawing.
 */
package com.melvirex.littlebearqueryplatformproject.activity.baidu_map.location;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;
import com.melvirex.littlebearqueryplatformproject.R;
import com.melvirex.littlebearqueryplatformproject.activity.baidu_map.baidu_location.BaiduMapUtilByRacer;
import com.melvirex.littlebearqueryplatformproject.base.BaseActivity;
import com.melvirex.littlebearqueryplatformproject.model.bean.baidu_map.LocationBean;

public class PointMapActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.place_address_tv)
    TextView placeAddressTv;
    @BindView(R.id.palce_name_tv)
    TextView palceNameTv;
    @BindView(R.id.ibMLLocate)
    ImageView ibMLLocate;
    @BindView(R.id.point_back)
    ImageButton pointBack;
    private MapView mapView;
    private BaiduMap baiduMap;
    private LocationBean locationBean;
    /**
     * Kept so a later fix removes only the earlier markers instead of clearing the whole map.
     */
    private Marker currentMarker = null;
    private Marker targetMarker = null;
    /**
     * Guards the one-time centring on the passed-in location in initMap.
     */
    private boolean firstRun = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.point_activity);
        // Binding must precede initMap, which uses the bound text views and buttons.
        ButterKnife.bind(this);
        initMap();
    }

    public void initMap() {
        // initMap reads this bean without a null check, so callers must put a LocationBean under
        // "pointInfo".
        locationBean = (LocationBean) getIntent().getSerializableExtra("pointInfo");
        mapView = (MapView) findViewById(R.id.pointplace_bmapView);
        BaiduMapUtilByRacer.initMapView(mapView, true, true);
        baiduMap = mapView.getMap();
        mapView.showZoomControls(false);
        baiduMap.setMyLocationEnabled(true);
        locate();
        //第一次进入地图时，移动到传入的位置
        if (firstRun) {
            firstRun = false;
            LatLng ll = new LatLng(locationBean.getLatitude(), locationBean.getLongitude());
            palceNameTv.setText(locationBean.getLocName());
            placeAddressTv.setText(locationBean.getAddress());
            moveCamera(ll);
        }
        pointBack.setOnClickListener(this);
        ibMLLocate.setOnClickListener(this);
    }


    /**
     * 移动中心点
     *
     * @param centerPoint
     */
    private void moveCamera(LatLng centerPoint) {
        // Each centring uses the fixed zoom level 18.
        MapStatus mMapStatus = new MapStatus.Builder().target(centerPoint).zoom(18f).build();
        MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mMapStatus);
        baiduMap.setMapStatus(mMapStatusUpdate);
    }

    @Override
    protected void onPause() {
        // Forwarding pause and resume keeps the map view's own lifecycle in step with the
        // activity.
        mapView.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        mapView.onResume();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Nulling baiduMap is what makes a late onLocated callback return early instead of drawing
        // on a released map.
        if (baiduMap != null) {
            baiduMap.setMyLocationEnabled(false);
            baiduMap = null;
        }
        if (mapView != null) {
            mapView.destroyDrawingCache();
            mapView.onDestroy();
            mapView = null;
        }
        currentMarker = null;
        targetMarker = null;
        super.onDestroy();
        System.gc();
    }


    @Override
    public void onClick(View v) {
        // Clicks from any other view are ignored.
        switch (v.getId()) {
            case R.id.ibMLLocate:
                locate();
                break;
            case R.id.point_back:
                finish();
                break;
        }

    }

    /**
     * 定位
     */
    public void locate() {
        BaiduMapUtilByRacer.startLocate(this, 2000, new BaiduMapUtilByRacer.LocateListener() {
            @Override
            public void onLocated(LocationBean locationBean) {
                if (baiduMap == null) {
                    return;
                }
                // On the first fix no current marker exists, so the whole map is cleared. Later
                // fixes remove only the previous own-position marker.
                if (currentMarker != null) {
                    currentMarker.remove();
                } else {
                    baiduMap.clear();
                }
                currentMarker = BaiduMapUtilByRacer.addMarker(locationBean.getLatitude(), locationBean.getLongitude(),
                        R.mipmap.point, baiduMap, 0, true);
                // The outer field is named through PointMapActivity.this because the callback
                // parameter shadows it. The target marker is redrawn on every fix, so it survives
                // the clear above.
                if (PointMapActivity.this.locationBean != null) {
                    if (targetMarker != null) {
                        targetMarker.remove();
                    }
                    targetMarker = BaiduMapUtilByRacer.addMarker(PointMapActivity.this.locationBean.getLatitude(), PointMapActivity.this.locationBean.getLongitude(),
                            R.mipmap.icon_gcoding, baiduMap, 0, true);
                }
            }

            // Failure and the locating notice leave the map as it is.
            @Override
            public void onLocateFailed() {
            }

            @Override
            public void onLocating() {
            }
        });
    }

}
