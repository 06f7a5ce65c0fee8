/*
 * Shows the user's position on a Baidu map, reports it to the radar service, and fetches nearby
 * users from the app server to show as map markers and as a list. initLocation starts a
 * LocationClient that delivers a fix about every 1000 ms. onReceiveLocation stores each fix in
 * currentLatLng and posts message 0 to handler2, which uploads only for the first fix.
 * uploadLocation and the get_location button both call loadNearbyUsers, whose successful response
 * replaces nearFriends, rebuilds the list adapter and redraws the markers. currentLatLng gates
 * every upload and search, silentUpdate mutes upload toasts during automatic uploads, and
 * onDestroy stops location and radar and sets baiduMap to null.
 */
package com.melvirex.littlebearqueryplatformproject.activity.baidu_map;

import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.radar.RadarNearbyResult;
import com.baidu.mapapi.radar.RadarSearchError;
import com.baidu.mapapi.radar.RadarSearchListener;
import com.baidu.mapapi.radar.RadarSearchManager;
import com.baidu.mapapi.radar.RadarUploadInfo;
import com.baidu.mapapi.radar.RadarUploadInfoCallback;
import com.melvirex.littlebearqueryplatformproject.R;
import com.melvirex.littlebearqueryplatformproject.adapter.chat.PopupWindowAddStyleAdapter;
import com.melvirex.littlebearqueryplatformproject.base.BaseActivity;
import com.melvirex.littlebearqueryplatformproject.base.MyResultCallback;
import com.melvirex.littlebearqueryplatformproject.controler.OkHttpClientManager;
import com.melvirex.littlebearqueryplatformproject.model.bean.baidu_map.NearFriendBean;
import com.melvirex.littlebearqueryplatformproject.model.client.RequestFactory;
import com.melvirex.littlebearqueryplatformproject.model.db.Settings;
import com.melvirex.littlebearqueryplatformproject.model.utils.DisplayUtils;
import com.melvirex.littlebearqueryplatformproject.model.utils.LogUtils;
import com.melvirex.littlebearqueryplatformproject.model.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

/**
 * 地图的定位操作
 */
public class BDMapLocationActivity extends BaseActivity implements View.OnClickListener,
        BDLocationListener, BaiduMap.OnMapClickListener, BaiduMap.OnMarkerClickListener, RadarSearchListener, RadarUploadInfoCallback {
    /**
     * The view fields are filled by ButterKnife.bind in onCreate, which assigns them directly, so
     * they must not be private.
     */
    @BindView(R.id.once_update)
    TextView onceUpdate;                    //上传一次位置
    @BindView(R.id.auto_update)
    TextView autoUpdate;                    //自动上传位置
    @BindView(R.id.stop_auto)
    TextView stopAuto;                      //停止上传位置
    @BindView(R.id.clear_location)
    TextView clearLocation;                 //清除位置
    @BindView(R.id.get_location)
    TextView getLocation;                 //搜索本地好友

    @BindView(R.id.title_back_img_layout)
    LinearLayout titleBackImgLayout;        //返回
    @BindView(R.id.title_popu_img)
    ImageView titlePopuImg;                //菜单

    @BindView(R.id.location_listview)
    ListView mResultListView;         //周边雷达listView显示
    @BindView(R.id.map_view)
    MapView mMapView;                 //地图显示view
    @BindView(R.id.map_list)
    LinearLayout mMapList;            //列表分布

    /**
     * A new window is built on each showPopupMenu call, and the popup item handler dismisses
     * whichever one is stored here last.
     */
    private PopupWindow popupWindow;         //创建popup
    private ArrayList<String> popupItems; //popup的item
    private BaiduMap baiduMap;          //地图
    LocationClient locationClient;
    /**
     * Replaced by each status-1 response and passed to the new adapter as the same list object, so
     * a row position in mResultListView indexes the same user here.
     */
    private List<NearFriendBean.ResultBean.ListBean> nearFriends;

    private int unusedIndex = 0;
    /**
     * Stays null until the first fix; uploadLocation, the get_location button and moveMapStatus
     * all refuse to act while it is null.
     */
    private LatLng currentLatLng = null;

    /**
     * Both values go into every nearby-user request body; with a page size of 10000 the first page
     * is the only one ever requested.
     */
    int currentPage = 1;   //查找页码
    int pageSize = 10000;  //查找最大人数

    RadarResultListAdapter resultAdapter = null;

    /**
     * Read once when the activity object is built; the id names this user to the radar, and the
     * name is the comment on every radar upload.
     */
    private String userId = Settings.getString("USER_ID");
    private String userName = Settings.getString("USER_NAME");

    /**
     * Cleared by handler2 on the first fix, so only that fix triggers an automatic upload.
     */
    private boolean firstLocation = true;

    /**
     * True between the auto_update and stop_auto clicks; while it is set, onGetUploadState shows
     * no toasts.
     */
    boolean silentUpdate =false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location_list);
        // Binding must come before initMap and initListeners, because both use the bound views.
        ButterKnife.bind(this);
        initMap();
        initListeners();
    }
    /**
     * 初始化地图，开始定位
     */
    private void initMap() {
        // Location starts before baiduMap is assigned, so onReceiveLocation drops any fix that
        // arrives while baiduMap is still null.
        initLocation();
        LogUtils.logInfoWithTag("BDMapLocationActivity", "--" + userId + "--" + userName);
        //初始化雷达
        RadarSearchManager.getInstance().addNearbyInfoListener(this);
        // The radar identifies this device by the stored USER_ID, and its results come back
        // through the listener methods below.
        RadarSearchManager.getInstance().setUserID(userId);
        //初始化地图
        baiduMap = mMapView.getMap();
        //显示地图上覆盖的信息
        baiduMap.setOnMarkerClickListener(this);
        baiduMap.setOnMapClickListener(this);
        // This turns on the map's own-location layer, which setMyLocationData in onReceiveLocation
        // feeds.
        baiduMap.setMyLocationEnabled(true);
    }


    //定位的相关设置
    private void initLocation() {
        locationClient = new LocationClient(this);
        locationClient.registerLocationListener(this);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        // The bd09ll coordinates match the LatLng values that the Baidu map and the radar take, so
        // fixes are used without conversion.
        option.setCoorType("bd09ll");
        // A 1000 ms scan span makes location repeat, so currentLatLng keeps changing after the
        // first fix.
        option.setScanSpan(1000);
        locationClient.setLocOption(option);
        locationClient.start();
    }

    /**
     * 初始化监听器
     */
    private void initListeners() {
        titleBackImgLayout.setOnClickListener(this);
        titlePopuImg.setOnClickListener(this);
        onceUpdate.setOnClickListener(this);
        autoUpdate.setOnClickListener(this);
        stopAuto.setOnClickListener(this);
        clearLocation.setOnClickListener(this);
        getLocation.setOnClickListener(this);

        mResultListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Picking a row switches from the list to the map and zooms to level 20 on that
                // user, closer than the level 16 that showNearbyMarkers uses.
                NearFriendBean.ResultBean.ListBean listBean = nearFriends.get(position);
                LatLng latLng = new LatLng(listBean.getLatitude(), listBean.getLongitude());
                mMapList.setVisibility(View.GONE);
                mMapView.setVisibility(View.VISIBLE);
                moveMapStatus(latLng, 20);
            }
        });
    }

    /**
     * 控件的点击事件
     *
     * @param view
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back_img_layout:
                finish();
                break;
            case R.id.title_popu_img:
                showPopupMenu();
                break;
            case R.id.once_update:
                uploadLocation();
                break;
            case R.id.auto_update:
                // The radar asks onUploadInfoCallback for the position every 5000 ms; no toast per upload.
                silentUpdate = true;
                RadarSearchManager.getInstance().startUploadAuto(this, 5000);
                break;
            case R.id.stop_auto:
                // The flag is cleared after stopping, so any later upload, such as once_update,
                // shows its toast again.
                RadarSearchManager.getInstance().stopUploadAuto();
                silentUpdate = false;
                break;
            case R.id.clear_location:
                clearLocationInfo();
                break;
            case R.id.get_location:
                // Searching needs a fix, because loadNearbyUsers reads both coordinates from
                // currentLatLng.
                if (currentLatLng == null)
                    ToastUtils.showShortToast(this, "未获取到位置");
                else
                    loadNearbyUsers();
                break;
        }
    }

    /**
     * 上传位置信息
     */
    public void uploadLocation() {
        if (currentLatLng == null) {
            ToastUtils.showShortToast(this, "未获取到位置");
            return;
        }
        // Each upload first refreshes nearby users over HTTP and then sends the fix to the radar,
        // whose result arrives later in onGetUploadState.
        loadNearbyUsers();
        RadarUploadInfo info = new RadarUploadInfo();
        info.comments = userName;
        info.pt = currentLatLng;
        RadarSearchManager.getInstance().uploadInfoRequest(info);
    }

    private void loadNearbyUsers() {
        Map<String, Object> map = new HashMap<>();
        // The body is a JSON object of a 2000 search distance, sent as a string, the current
        // coordinates and the paging values; for example currentPage 1 and pageSize 10000.
        map.put("distance", "2000");
        map.put("longitude", currentLatLng.longitude);
        map.put("latitude", currentLatLng.latitude);
        map.put("currentPage", currentPage);
        map.put("pageSize", pageSize);
        String paramsJson = JSON.toJSONString(map);

        // The request goes to the chat server base plus /user/getAll, and the callback parses the
        // response as a NearFriendBean.
        OkHttpClientManager.postJson(RequestFactory.getRequestFactory().socketServerChat + "/user/getAll", paramsJson, new MyResultCallback<NearFriendBean>() {
            @Override
            public void onError(Request request, Exception e) {
                e.printStackTrace();
                ToastUtils.showShortToast(BDMapLocationActivity.this, "服务器繁忙或网络超时，请重试");
            }

            @Override
            public void onResponse(NearFriendBean response) {
                // A null response, or a status other than 0 or 1, leaves the list and markers as
                // they were.
                if (response != null) {
                    switch (response.getStatus()) {
                        case 0:
                            LogUtils.logInfoWithTag("BDMapLocationActivity", "获取附近的人失败");
                            ToastUtils.showShortToast(BDMapLocationActivity.this, "获取附近的人失败");
                            break;
                        case 1:
                            nearFriends = response.getResult().getList();
                            //设置显示条目
                            resultAdapter = new RadarResultListAdapter(BDMapLocationActivity.this, nearFriends);
                            mResultListView.setAdapter(resultAdapter);
                            resultAdapter.notifyDataSetChanged();
                            //显示定位之后界面标记
                            showNearbyMarkers(nearFriends);
                            break;

                    }
                }
            }
        });

    }

    /**
     * 清除位置信息
     */
    public void clearLocationInfo() {
        // The outcome arrives in onGetClearInfoState, which toasts success or failure.
        RadarSearchManager.getInstance().clearUserInfo();
    }

    /**
     * 地图表示移动到当前位置
     */
    public void moveMapStatus(LatLng currentLatLng, int level) {
        // When called from showNearbyMarkers, currentLatLng is already set, because
        // loadNearbyUsers only runs after a null check.
        if (currentLatLng == null) {
            ToastUtils.showShortToast(this, "未获取到位置");
            return;
        }

        // Example: from showNearbyMarkers this centres on the user's own fix at zoom 16; from a
        // list row it centres on that user at zoom 20.
        MapStatus mMapStatus = new MapStatus.Builder().target(currentLatLng).zoom(level).build();
        //定义MapStatusUpdate对象，以便描述地图状态将要发生的变化
        MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mMapStatus);
        //改变地图状态
        baiduMap.setMapStatus(mMapStatusUpdate);
    }

    /**
     * 获取检索结果-周边用户列表
     *
     * @param radarNearbyResult
     * @param error
     */
    @Override
    public void onGetNearbyInfoList(RadarNearbyResult radarNearbyResult, RadarSearchError error) {

    }

    /**
     * Nearby users come from loadNearbyUsers, not from radar search, so the radar's nearby
     * callback above does nothing.
     */
    @Override
    public void onGetUploadState(RadarSearchError error) {
        // Success and failure each toast only for a single upload; during automatic uploads both
        // stay quiet.
        if (error == RadarSearchError.RADAR_NO_ERROR) {
            if(!silentUpdate){
                ToastUtils.showShortToast(this, "单次上传位置成功");
            }
        } else {
            if(!silentUpdate){
                ToastUtils.showShortToast(this, "单次上传位置失败");
            }
        }
    }

    @Override
    public void onGetClearInfoState(RadarSearchError error) {
        if (error == RadarSearchError.RADAR_NO_ERROR) {
            ToastUtils.showShortToast(this, "清除位置成功");
        } else {
            ToastUtils.showShortToast(this, "清除位置失败");
        }
    }

    @Override
    public RadarUploadInfo onUploadInfoCallback() {
        // Each automatic upload (auto_update) sends the latest fix under the user name, as
        // uploadLocation does.
        RadarUploadInfo info = new RadarUploadInfo();
        info.comments = userName;
        // Whatever fix is latest when the radar asks gets sent, so automatic uploads follow the
        // user's movement.
        info.pt = currentLatLng;
        return info;
    }

    /**
     * 获取定位的值
     *
     * @param location
     */
    @Override
    public void onReceiveLocation(BDLocation location) {
        // Fixes are ignored after onDestroy sets baiduMap to null, and also before initMap assigns
        // it.
        if (location != null && baiduMap != null) {
            currentLatLng = new LatLng(location.getLatitude(), location.getLongitude());
            //首次开启，自动获取一次位置，更新到服务器
            Message message = handler2.obtainMessage(0);
            handler2.sendMessage(message);

            LogUtils.logInfoWithTag("BDMapLocationActivity", "定位坐标 纬度：" + currentLatLng.latitude + "，经度：" + currentLatLng.longitude);
            // Accuracy comes from the fix radius, while the direction is the constant 100 and not
            // read from the location.
            MyLocationData locData = new MyLocationData.Builder()
                    .accuracy(location.getRadius())
                            // 此处设置开发者获取到的方向信息，顺时针0-360
                    .direction(100.0F).latitude(location.getLatitude())
                    .longitude(location.getLongitude()).build();
            // 设置定位数据
            if (baiduMap != null) {
                baiduMap.setMyLocationData(locData);
            }
        }
    }

    @Override
    public void onConnectHotSpotMessage(String s, int i) {

    }

    /**
     * Created with the thread that builds the activity, so uploadLocation runs there when the
     * first-fix message is handled.
     */
    Handler handler2 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    if (firstLocation) {
                        firstLocation = false;
                        uploadLocation();
                    }
                    break;
            }
        }
    };


    @Override
    protected void onPause() {
        // The MapView needs the activity's lifecycle calls passed on to it.
        mMapView.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        mMapView.onResume();
        super.onResume();
    }

    /**
     * One icon object is shared by every marker that showNearbyMarkers adds, and it is recycled
     * only in onDestroy.
     */
    BitmapDescriptor markerIcon = BitmapDescriptorFactory.fromResource(R.mipmap.icon_marka);

    @Override
    protected void onDestroy() {
        // Teardown stops location first, then detaches and clears the radar before destroying it,
        // then frees the icon and the MapView; baiduMap is nulled last, so late callbacks that
        // check it do nothing.
        locationClient.stop();
        RadarSearchManager.getInstance().removeNearbyInfoListener(this);
        RadarSearchManager.getInstance().clearUserInfo();
        RadarSearchManager.getInstance().destroy();
        markerIcon.recycle();
        mMapView.onDestroy();
        baiduMap = null;
        super.onDestroy();
    }

    /**
     * 弹出popupWindow
     */
    public void showPopupMenu() {
        //显示
        ListView mListView = createPopupList();
        // The popup is 135 by 142 dp and sits 110 dp left of and 18 dp below the menu icon.
        popupWindow = new PopupWindow(mListView, DisplayUtils.dip2px(this, 135.0F), DisplayUtils.dip2px(this, 142.0F));
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.showAsDropDown(titlePopuImg, DisplayUtils.dip2px(this, -110.0F), DisplayUtils.dip2px(this, 18.0F));
    }

    /**
     * 创建popup的选项显示
     */
    private ListView createPopupList() {
        ListView mListView = new ListView(this);
        mListView.setBackgroundResource(R.drawable.popu_backgroud);
        mListView.setVerticalScrollBarEnabled(false);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Clicking an item toasts its label, and the position then picks the action in the
                // order the items are added below.
                String number = popupItems.get(position);
                ToastUtils.showShortToast(BDMapLocationActivity.this, number);
                if (position == 0) {
                    clearLocationInfo();
                } else if (position == 1) {
                    mMapList.setVisibility(View.VISIBLE);
                    mMapView.setVisibility(View.GONE);
                } else if (position == 2) {
                    mMapList.setVisibility(View.GONE);
                    mMapView.setVisibility(View.VISIBLE);
                }
                popupWindow.dismiss();
            }
        });
        // The labels and the icon array are index-aligned: 0 clears the location, 1 shows the
        // list, 2 shows the map.
        popupItems = new ArrayList<>();
        popupItems.add("清理位置");
        popupItems.add("列表显示");
        popupItems.add("地图显示");
        PopupWindowAddStyleAdapter mAdapter = new PopupWindowAddStyleAdapter(this, popupItems, new int[]{R.mipmap.clear_location_icon, R.mipmap.baidu_maplist_icon, R.mipmap.baidu_mapview_icon});
        mListView.setAdapter(mAdapter);
        return mListView;
    }

    /**
     * 显示我的好友定位
     *
     * @param res
     */
    public void showNearbyMarkers(List<NearFriendBean.ResultBean.ListBean> res) {
        // baiduMap is null after onDestroy, so a late response draws nothing.
        if (baiduMap == null) {
            return;
        }
        // Clearing first removes the markers and info window from the last response before the new
        // set is drawn.
        baiduMap.clear();
        //地图表示移动到当前位置
        moveMapStatus(currentLatLng, 16);

        // A null or empty result leaves a cleared map centred on the user's own fix.
        if (res != null && res.size() > 0) {
            for (int i = 0; i < res.size(); i++) {
                // 定义Maker坐标点
                MarkerOptions option = new MarkerOptions()
                        .icon(markerIcon)
                        .position(new LatLng(res.get(i).getLatitude(), res.get(i).getLongitude()));
                //在地图上添加Marker，并显示标记物的信息
                Bundle des = new Bundle();
                // A missing or empty nickname is stored as a placeholder under "des", the key that
                // onMarkerClick reads for the info window text.
                if (res.get(i).getNickName() == null || res.get(i).getNickName().equals("")) {
                    des.putString("des", "没有备注");
                } else {
                    des.putString("des", res.get(i).getNickName());
                }
                option.extraInfo(des);
                baiduMap.addOverlay(option);
            }
        }
    }

    @Override
    public boolean onMapPoiClick(MapPoi mapPoi) {
        return false;
    }

    @Override
    public void onMapClick(LatLng latLng) {
        // Tapping empty map closes any open marker bubble.
        baiduMap.hideInfoWindow();
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Any earlier bubble is hidden first, so only one is shown at a time.
        baiduMap.hideInfoWindow();
        if (marker != null) {
            infoWindowView = new TextView(this);
            infoWindowView.setBackgroundResource(R.mipmap.popup);
            infoWindowView.setTextColor(Color.BLACK);
            // Every marker added by showNearbyMarkers carries a "des" string in its extra info.
            infoWindowView.setText(marker.getExtraInfo().getString("des"));

            // The -47 y offset lifts the bubble above the marker's position.
            InfoWindow mInfoWindow = new InfoWindow(infoWindowView, marker.getPosition(), -47);
            baiduMap.showInfoWindow(mInfoWindow);
            // The map recentres on the marker and keeps its current zoom.
            MapStatusUpdate u = MapStatusUpdateFactory
                    .newLatLng(marker.getPosition());
            baiduMap.setMapStatus(u);
            // Returning true reports the tap as handled by this listener.
            return true;
        }
        return false;
    }

    /**
     * A new TextView is made on each marker click; this field holds the latest one.
     */
    TextView infoWindowView = null;
}
