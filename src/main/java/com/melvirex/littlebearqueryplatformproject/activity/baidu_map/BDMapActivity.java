/*
 * Shows an interactive map that follows the device's position, lets the user tap a point of
 * interest to make it the destination, and then plans driving, transit or walking routes to it or
 * searches for food nearby. The location listener keeps overwriting myLocation, myCity and
 * accuracy; a POI tap sets destination and shows a reusable pop-up view; the buttons then start
 * asynchronous searches whose results come back through poiSearchListener and routePlanListener,
 * which draw overlays. onCreate must initialise the SDK before inflating the layout, and must set
 * up the map before location and search. The location client runs only between onResume and
 * onPause.
 */
package com.melvirex.littlebearqueryplatformproject.activity.baidu_map;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MapViewLayoutParams;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiDetailSearchOption;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.search.route.BikingRouteResult;
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.IndoorRouteResult;
import com.baidu.mapapi.search.route.MassTransitRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteLine;
import com.baidu.mapapi.search.route.TransitRoutePlanOption;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteLine;
import com.baidu.mapapi.search.route.WalkingRoutePlanOption;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.melvirex.littlebearqueryplatformproject.R;
import com.melvirex.littlebearqueryplatformproject.activity.baidu_map.overlayutil.DrivingRouteOverlay;
import com.melvirex.littlebearqueryplatformproject.activity.baidu_map.overlayutil.PoiOverlay;
import com.melvirex.littlebearqueryplatformproject.activity.baidu_map.overlayutil.TransitRouteOverlay;
import com.melvirex.littlebearqueryplatformproject.activity.baidu_map.overlayutil.WalkingRouteOverlay;

import java.util.List;

/**
 * 文件说明：该类是百度地图内置实现类
 */
@SuppressLint("ShowToast")
public class BDMapActivity extends Activity implements View.OnClickListener
{
    /**
     * Holds the map and, as a child view, the POI pop-up; its onResume, onPause and onDestroy are
     * forwarded from the activity's matching callbacks.
     */
    private MapView mapView;
    private BaiduMap baiduMap;
    /**
     * Start point for every route search; it stays null until the first location fix arrives.
     */
    private LatLng myLocation;
    /**
     * City of the latest fix; transit planning needs it.
     */
    private String myCity;
    /**
     * Radius of the latest fix, shown when the location icon is tapped; it is 0 until a fix
     * arrives.
     */
    private float accuracy;
    /**
     * End point for every route and the centre of the nearby search; only onMapPoiClick sets it.
     */
    private LatLng destination;
    /**
     * Row of drive/transit/walk buttons; it is shown after iv_roads is clicked and hidden again on
     * each POI tap.
     */
    private View routeLayout;
    /**
     * Pop-up for the tapped POI; it is inflated on the first tap and then reused, being re-added
     * at each new destination.
     */
    private View popView;
    /**
     * Both search engines are created in initSearch, report to the listener fields below, and are
     * destroyed in onDestroy.
     */
    private RoutePlanSearch routePlanSearch;
    private PoiSearch poiSearch;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        //在使用 SDK 各组件之前初始化 context信息，传入 ApplicationContext
        //注意该方法要再setContentView方法之前实现
        SDKInitializer.initialize(getApplicationContext());

        //注册接受网络错误广播
        registerErrorReceiver();

        // Has to come after SDKInitializer.initialize, since the layout contains the MapView, and
        // before initMap, whose findViewById needs the inflated layout.
        setContentView(R.layout.activity_baidu_map);
        //初始化控件
        initMap();

        // routeLayout is looked up here, and it must exist before the first POI tap calls
        // setVisibility on it.
        initClickListeners();

        // Must run after initMap because it configures baiduMap; it only prepares the client, and
        // onResume starts it.
        initLocation();

        // Once listeners are attached, the engines are ready for the button handlers in onClick.
        initSearch();
    }

    //注册接受网络错误广播
    private void registerErrorReceiver()
    {
        // Both actions are matched by errorReceiver; the receiver stays registered until onDestroy
        // unregisters it.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("network error");
        intentFilter.addAction("permission check error");
        registerReceiver(errorReceiver, intentFilter);
    }

    /**
     * 初始化查询引擎
     */
    private void initSearch()
    {
        // Each engine delivers its results asynchronously to the listener set here, so onClick
        // only starts a search and draws nothing itself.
        poiSearch = PoiSearch.newInstance();
        poiSearch.setOnGetPoiSearchResultListener(poiSearchListener);
        routePlanSearch = RoutePlanSearch.newInstance();
        routePlanSearch.setOnGetRoutePlanResultListener(routePlanListener);
    }

    /**
     * 初始化定位服务
     */
    public LocationClient locationClient = null;
    /**
     * Sets up a high-accuracy client that reports a bd09ll fix every 2000 ms together with an
     * address, then turns on the location layer in FOLLOWING mode at zoom 18.
     */
    private void initLocation()
    {
        //初始化定位客户端
        locationClient = new LocationClient(getApplicationContext());

        //配置定位参数
        LocationClientOption option = new LocationClientOption();
        //高精度模式
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        //坐标系类型
        option.setCoorType("bd09ll");
        //间隔多少毫秒发起定位请求
        option.setScanSpan(2000);
        // The fix's city is the city transit routes are planned in.
        option.setIsNeedAddress(true);
        //将参数加载到客户端
        locationClient.setLocOption(option);
        //注册监听
        locationClient.registerLocationListener(locationListener);

        //开启定位效果
        baiduMap.setMyLocationEnabled(true);
        // FOLLOWING keeps the map centred on the fix, but each fix sets NORMAL mode, so the
        // centring only lasts until the first fix arrives.
        MyLocationConfiguration configuration = new MyLocationConfiguration(
                MyLocationConfiguration.LocationMode.FOLLOWING, false, null);
        baiduMap.setMyLocationConfigeration(configuration);
        baiduMap.setOnMyLocationClickListener(myLocationClickListener);
        // Zoom level 18 is a close-up street view; it is applied once at startup.
        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.zoomTo(18);
        baiduMap.setMapStatus(mapStatusUpdate);
    }

    /**
     * 初始化控件的事件监听对象
     */
    private void initClickListeners()
    {
        // All route and map buttons share this activity as their OnClickListener, so each one is
        // handled by a case in onClick.
        findViewById(R.id.bt_traffic).setOnClickListener(this);
        findViewById(R.id.bt_satellite).setOnClickListener(this);
        findViewById(R.id.bt_myloc).setOnClickListener(this);
        routeLayout = findViewById(R.id.ll_route);
        findViewById(R.id.bt_drive).setOnClickListener(this);
        findViewById(R.id.bt_transit).setOnClickListener(this);
        findViewById(R.id.bt_walk).setOnClickListener(this);
    }

    /**
     * 初始化地图控件
     */
    private void initMap()
    {
        // The map controller is taken from the view once; every later call goes through baiduMap.
        mapView = (MapView) findViewById(R.id.mapView);
        baiduMap = mapView.getMap();
        // Only POI taps do anything, because onMapClick has an empty body.
        baiduMap.setOnMapClickListener(mapClickListener);
    }

    @Override
    public void onClick(View v)
    {
        // Handles the layout buttons, and also iv_round and iv_roads, which live in popView and
        // get this listener in onMapPoiClick.
        switch(v.getId())
        {
            // Each press flips the live traffic layer to the opposite of its current state.
            case R.id.bt_traffic:

                //获得现有实时路况开启状态
               boolean isTrafficOpen = baiduMap.isTrafficEnabled();
                //设置实时路况开启状态
                baiduMap.setTrafficEnabled(!isTrafficOpen);
                break;
            // Any map type other than satellite switches to satellite, and satellite switches back
            // to normal.
            case R.id.bt_satellite:

                //判断当前是否是卫星地图
                boolean isSatellite = baiduMap.getMapType() == BaiduMap.MAP_TYPE_SATELLITE;

                //在卫星地图与普通地图之间切换
                baiduMap.setMapType(isSatellite ? BaiduMap.MAP_TYPE_NORMAL : BaiduMap.MAP_TYPE_SATELLITE);
                break;
            // Putting FOLLOWING back recentres the map on the position; the next fix sets NORMAL
            // again, so a press gives one recentre.
            case R.id.bt_myloc:

                //将地图的坐标原点定位到当前
                MyLocationConfiguration configuration = new MyLocationConfiguration(
                        MyLocationConfiguration.LocationMode.FOLLOWING, false, null);
                baiduMap.setMyLocationConfigeration(configuration);
                break;
            case R.id.bt_drive:
                // Clears the previous marker and route overlays; the route itself is drawn later
                // in onGetDrivingRouteResult.
                baiduMap.clear();
                //构造驾车规划参数对象
                DrivingRoutePlanOption option = new DrivingRoutePlanOption();
                //设置起点
                PlanNode stNode=PlanNode.withLocation(myLocation);
                //设置终点
                PlanNode enNode=PlanNode.withLocation(destination);
                option.from(stNode).to(enNode);
                //设置策略
                option.policy(DrivingRoutePlanOption.DrivingPolicy.ECAR_AVOID_JAM);
                //发起驾车CAR线路规划
                routePlanSearch.drivingSearch(option);

                Toast.makeText(getApplicationContext(), "正在规划驾车路线。。。。", Toast.LENGTH_SHORT).show();

                break;
            case R.id.bt_transit:
                // Transit planning is limited to myCity, the city of the latest fix.
                baiduMap.clear();
                //发起公交路线规划
                routePlanSearch.transitSearch(new TransitRoutePlanOption().city(myCity)
                        .from(PlanNode.withLocation(myLocation))
                        .to(PlanNode.withLocation(destination)));

                Toast.makeText(getApplicationContext(), "正在规划公交路线。。。。", Toast.LENGTH_SHORT).show();

                break;
            case R.id.bt_walk:
                baiduMap.clear();
                //发起步行路线规划
                routePlanSearch.walkingSearch(new WalkingRoutePlanOption()
                        .from(PlanNode.withLocation(myLocation))
                        .to(PlanNode.withLocation(destination)));

                Toast.makeText(getApplicationContext(), "正在规划步行路线。。。。", Toast.LENGTH_SHORT).show();

                break;
            // Removes the pop-up and searches for the keyword within radius 1000 of the
            // destination; onGetPoiResult draws the matches.
            case R.id.iv_round:
                baiduMap.clear();
                mapView.removeView(popView);
                poiSearch.searchNearby(new PoiNearbySearchOption()
                                .location(destination)
                                .keyword("美食")
                                .radius(1000)
                );

                Toast.makeText(getApplicationContext(), "正在搜索附近美食。。。。", Toast.LENGTH_SHORT).show();
                break;
            // Plans a driving route straight from the pop-up and shows routeLayout, so the user
            // can then switch to transit or walking.
            case R.id.iv_roads:
                baiduMap.clear();
                routePlanSearch.drivingSearch(new DrivingRoutePlanOption()
                        .from(PlanNode.withLocation(myLocation))
                        .to(PlanNode.withLocation(destination)));
                routeLayout.setVisibility(View.VISIBLE);
                mapView.removeView(popView);

                Toast.makeText(getApplicationContext(), "正在规划驾车路线。。。。", Toast.LENGTH_SHORT).show();
                break;
        }
    }

    /**
     * Reports the SDK error broadcasts registered in registerErrorReceiver as short toasts; any
     * other action is ignored.
     */
    private BroadcastReceiver errorReceiver = new BroadcastReceiver()
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            String action = intent.getAction();

            if(action.equals("network error"))
            {
                Toast.makeText(getApplicationContext(), "无网络", Toast.LENGTH_SHORT).show();
            }else if(action.equals("permission check error"))
            {
                Toast.makeText(getApplicationContext(), "校验失败", Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * 匿名类实现定位监听功能
     */
    public BDLocationListener locationListener = new BDLocationListener()
    {
        // Runs every 2000 ms while the client is started, moving the location dot and refreshing
        // the shared fields used for route planning.
        @Override
        public void onReceiveLocation(BDLocation location)
        {
            // The fix radius is given as accuracy, so the map draws an accuracy circle of that
            // size around the dot.
            MyLocationData locationData = new MyLocationData.Builder()
                    .accuracy(location.getRadius())
                    .latitude(location.getLatitude())
                    .longitude(location.getLongitude())
                    .build();

            // Each fix, every 2000 ms, overwrites the start point and city used for route planning
            // and the radius shown when the location icon is tapped.
            myLocation = new LatLng(location.getLatitude(),location.getLongitude());
            myCity = location.getCity();
            accuracy = location.getRadius();

            // Applying NORMAL after every fix stops the map from following, so the user can pan
            // freely once the first fix has arrived.
            baiduMap.setMyLocationData(locationData);
            //设置定位显示模式
            MyLocationConfiguration configuration = new MyLocationConfiguration(
                    MyLocationConfiguration.LocationMode.NORMAL, false, null);
            baiduMap.setMyLocationConfigeration(configuration);
        }

        // Hotspot connection messages are not used.
        @Override
        public void onConnectHotSpotMessage(String s, int i) {

        }
    };

    /**
     * 定位图标点击监听
     */
    private BaiduMap.OnMyLocationClickListener myLocationClickListener = new BaiduMap.OnMyLocationClickListener()
    {
        // Returns true to mark the tap as handled; before any fix the toast shows 0.0.
        @Override
        public boolean onMyLocationClick()
        {
            Toast.makeText(getApplicationContext(), "精确到：" + accuracy + "米", Toast.LENGTH_SHORT).show();

            return true;
        }
    };

    /**
     * 地图点击监听
     */
    private BaiduMap.OnMapClickListener mapClickListener = new BaiduMap.OnMapClickListener()
    {
        // Both are created together with popView on the first POI tap and reused afterwards.
        private TextView titleView;
        private MapViewLayoutParams.Builder popLayoutBuilder;

        // Taps on empty map area are ignored; only onMapPoiClick reacts.
        @Override
        public void onMapClick(LatLng latLng)
        {

        }

        @Override
        public boolean onMapPoiClick(MapPoi mapPoi)
        {

            // Every tapped POI replaces the destination that all later routes and nearby searches
            // use.
            destination = mapPoi.getPosition();

            BitmapDescriptor descriptor = BitmapDescriptorFactory.fromResource(R.mipmap.icon_marka);
            MarkerOptions options = new MarkerOptions().position(destination).icon(descriptor);
            //在地图上标记位置
            baiduMap.clear();
            // clear runs first, so the map only ever holds this one marker, and any earlier route
            // or POI overlay is removed.
            baiduMap.addOverlay(options);

            //创造弹出窗体
            if(popView == null)
            {
                // Inflated once; later taps only move it and change its title.
                popView = View.inflate(getApplicationContext(), R.layout.view_pop, null);
                // mapMode anchors the view to a map coordinate; yOffset -12 moves it slightly off
                // that point.
                popLayoutBuilder = new MapViewLayoutParams.Builder()
                        .layoutMode(MapViewLayoutParams.ELayoutMode.mapMode)
                        .width(MapViewLayoutParams.WRAP_CONTENT)
                        .height(MapViewLayoutParams.WRAP_CONTENT)
                        .yOffset(-12);
                titleView = (TextView)popView.findViewById(R.id.title);
                // Both pop-up icons send their clicks back to onClick, into the iv_roads and
                // iv_round cases.
                popView.findViewById(R.id.iv_roads).setOnClickListener(BDMapActivity.this);
                popView.findViewById(R.id.iv_round).setOnClickListener(BDMapActivity.this);
            }

            //设置并显示
            popLayoutBuilder.position(destination);
            titleView.setText(mapPoi.getName());
            // Removing the view first keeps it from being added twice, because an Android view can
            // have only one parent.
            mapView.removeView(popView);
            mapView.addView(popView, popLayoutBuilder.build());

            //关闭路线选择
            routeLayout.setVisibility(View.GONE);

            // Returning true marks the POI tap as handled.
            return true;
        }
    };

    /**
     * POI查询结果监听
     */
    private OnGetPoiSearchResultListener poiSearchListener = new OnGetPoiSearchResultListener()
    {
        @Override
        public void onGetPoiResult(PoiResult result)
        {
            // Only a null result or RESULT_NOT_FOUND counts as no result; any other outcome goes
            // on to be drawn.
            if(result == null || result.error == SearchResult.ERRORNO.RESULT_NOT_FOUND )
            {
                Toast.makeText(getApplicationContext(), "未查询到结果", Toast.LENGTH_SHORT).show();
                return;
            }

            // Removes the destination marker and older overlays, so only the search results are
            // shown.
            baiduMap.clear();
            //创建Poi覆盖物管理器
            PoiOverlay overlay = new PoiOverlay(baiduMap)
            {
                @Override
                public boolean onPoiClick(int i)
                {
                    // The overlay passes the marker's index, which matches the position in
                    // getAllPoi of the result shown here.
                    List<PoiInfo> infoList = result.getAllPoi();
                    PoiInfo info = infoList.get(i);

                    //搜索该Poi的详情页面
                    poiSearch.searchPoiDetail((new PoiDetailSearchOption()).poiUid(info.uid));

                    Toast.makeText(getApplicationContext(), "查询“" + info.name + "”详情信息", Toast.LENGTH_SHORT).show();
                    return true;
                }
            };

            //将查询结果显示到地图上
            overlay.setPoiResult(result);
            overlay.showOverlays();
            overlay.zoomToFitMarkers();
            // The overlay becomes the marker click listener, so marker taps reach onPoiClick
            // above.
            baiduMap.setOnMarkerClickListener(overlay);

        }

        @Override
        public void onGetPoiDetailResult(PoiDetailResult poiDetailResult)
        {
            // If a detail is found, its page URL is shown as a toast; otherwise the same not-found
            // message is shown.
            if(poiDetailResult != null && SearchResult.ERRORNO.RESULT_NOT_FOUND != poiDetailResult.error)
            {
                String url = "DetailUrl:" + poiDetailResult.getDetailUrl();
                Toast.makeText(getApplicationContext(), url, Toast.LENGTH_SHORT).show();
            }else
            {
                Toast.makeText(getApplicationContext(), "未查询到结果", Toast.LENGTH_SHORT).show();
            }
        }

        // Indoor POI results are not handled.
        @Override
        public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {

        }
    };

    /**
     * 路线规划结果监听
     */
    private OnGetRoutePlanResultListener routePlanListener = new OnGetRoutePlanResultListener()
    {
        @Override
        public void onGetWalkingRouteResult(WalkingRouteResult result) {

            // Any error code other than NO_ERROR is reported as no result, so the block below only
            // runs on success.
            if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
                Toast.makeText(BDMapActivity.this, "抱歉，未找到结果", Toast.LENGTH_SHORT).show();
                return;
            }
            if (result.error == SearchResult.ERRORNO.NO_ERROR) {
                //路线长度
                int distance = result.getRouteLines().get(0).getDistance();
                Toast.makeText(getApplicationContext(), "步行路线距离为" + distance + "米", Toast.LENGTH_SHORT).show();

                //创造路线图层
                WalkingRouteOverlay overlay = new WalkingRouteOverlay(baiduMap);

                //设置数据
                overlay.setRouteLine(result.getRouteLines().get(0));
                //添加到地图
                overlay.showOverlays();

                // Fits the camera to the route's markers and lets the overlay handle taps on them.
                overlay.zoomToFitMarkers();
                baiduMap.setOnMarkerClickListener(overlay);
            }
        }

        @Override
        public void onGetTransitRouteResult(TransitRouteResult result)
        {
            // Same guard as for walking: only NO_ERROR results get drawn.
            if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
                Toast.makeText(BDMapActivity.this, "抱歉，未找到结果", Toast.LENGTH_SHORT).show();
                return;
            }
            if (result.error == SearchResult.ERRORNO.NO_ERROR) {
                //路线长度
                int distance = result.getRouteLines().get(0).getDistance();
                Toast.makeText(getApplicationContext(), "公交路线距离为" + distance + "米", Toast.LENGTH_SHORT).show();

                //创造路线图层
                TransitRouteOverlay overlay = new TransitRouteOverlay(baiduMap);

                //设置数据
                overlay.setRouteLine(result.getRouteLines().get(0));
                //添加到地图
                overlay.showOverlays();
                // The route replaces the previous marker listener, so taps go to this overlay from
                // now on.
                overlay.zoomToFitMarkers();
                baiduMap.setOnMarkerClickListener(overlay);
            }
        }

        // Mass transit, indoor and biking results are never requested here, so their callbacks are
        // empty.
        @Override
        public void onGetMassTransitRouteResult(MassTransitRouteResult massTransitRouteResult)
        {

        }

        @Override
        public void onGetDrivingRouteResult(DrivingRouteResult result)
        {

            // Used by both bt_drive and iv_roads; any non-success result ends here.
            if(result == null || result.error != SearchResult.ERRORNO.NO_ERROR)
            {
                Toast.makeText(BDMapActivity.this, "抱歉，未找到结果", Toast.LENGTH_SHORT).show();
                return;
            }

            if(result.error == SearchResult.ERRORNO.NO_ERROR)
            {
                //路线长度
                int distance = result.getRouteLines().get(0).getDistance();
                Toast.makeText(getApplicationContext(), "驾车路线距离为" + distance + "米", Toast.LENGTH_SHORT).show();

                //创造路线图层
                DrivingRouteOverlay overlay = new DrivingRouteOverlay(baiduMap);

                //设置数据
                overlay.setRouteLine(result.getRouteLines().get(0));
                //添加到地图
                overlay.showOverlays();

                // Zooms the map to fit the driving route and lets the overlay take marker taps.
                overlay.zoomToFitMarkers();
                baiduMap.setOnMarkerClickListener(overlay);
            }

        }

        @Override
        public void onGetIndoorRouteResult(IndoorRouteResult indoorRouteResult)
        {

        }

        @Override
        public void onGetBikingRouteResult(BikingRouteResult bikingRouteResult)
        {

        }
    };

    /**
     * Location updates start only while the activity is in the foreground, and onPause stops them
     * again.
     */
    @Override
    protected void onResume()
    {
        // The map view's lifecycle follows the activity's lifecycle.
        mapView.onResume();
        locationClient.start();
        super.onResume();
    }

    @Override
    protected void onPause()
    {
        // Stopping the client ends the 2-second fixes, so myLocation keeps its last value until
        // the next resume.
        mapView.onPause();
        locationClient.stop();
        super.onPause();
    }

    @Override
    protected void onDestroy()
    {
        // Releases the map, unregisters the receiver and location listener, and frees both search
        // engines created in initSearch.
        mapView.onDestroy();
        unregisterReceiver(errorReceiver);
        locationClient.unRegisterLocationListener(locationListener);
        poiSearch.destroy();
        routePlanSearch.destroy();
        super.onDestroy();
    }
}
