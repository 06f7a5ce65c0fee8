/*
 * Lets the user pick a place on a Baidu map and return it, with a map snapshot, to the screen that
 * started this one. A location fix from startLocation places the position marker and, on the first
 * fix only, reverse-geocodes it to fill the nearby-place list. Each map pan that finishes while
 * listenMapChange is true reverse-geocodes the new map centre. Typing in the search box runs a
 * city keyword search into the static locationList and shows the result panel. Picking a result
 * stores it in selectedPoi, which the next geocode puts first in the nearby list. The send button
 * snapshots the map and returns the chosen PoiInfo plus PNG bytes with RESULT_OK.
 */
package com.melvirex.littlebearqueryplatformproject.activity.baidu_map.baidu_location;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.poi.PoiResult;
import com.melvirex.littlebearqueryplatformproject.R;
import com.melvirex.littlebearqueryplatformproject.activity.baidu_map.location.PlaceListAdapter;
import com.melvirex.littlebearqueryplatformproject.activity.chat.ChatActivity;
import com.melvirex.littlebearqueryplatformproject.model.bean.baidu_map.LocationBean;
import com.melvirex.littlebearqueryplatformproject.model.utils.BearUtils;
import com.melvirex.littlebearqueryplatformproject.model.utils.LogUtils;
import com.melvirex.littlebearqueryplatformproject.model.utils.ToastUtils;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

public class LocationActivity extends Activity {
    private Context appContext;
    /**
     * City search results, static and so shared by every instance. searchPoiAdapter holds this
     * same list object, so new results are cleared and refilled into it, and notifyDataSetChanged
     * is enough to refresh the rows.
     */
    private static List<LocationBean> locationList;
    /**
     * Nearby places for the current map point; row positions in poiListView and selectedIndex both
     * index into this list.
     */
    private List<PoiInfo> poiList;

    /** 地图主要控件 */
    private MapView mapView;
    private BaiduMap baiduMap;
    /**
     * Marker for the device position; each fix removes it and adds a new one.
     */
    private Marker locationMarker = null;
    private ImageView locateButton, loadingImageView;
    private ListView poiListView, cityPoiListView;
    private PlaceListAdapter aroundPoiAdapter;
    private SearchPoiAdapter searchPoiAdapter;

    private TextView backView, sendPlaceView;
    private EditText cityPoiEdit;
    private LinearLayout mainLayout;

    /** 记录当前位置 */
    private LocationBean currentLocation;
    /**
     * Only the first fix reverse-geocodes. Later fixes, including those started by the locate
     * button, only move the marker.
     */
    boolean firstLocate = true;// 是否为对界面初始化之后第一次定位
    /**
     * Code that moves the map itself sets this to false, so the status-change finish it causes
     * skips one geocode; that callback then sets it back to true.
     */
    private boolean listenMapChange = true;// 地图状态变化结束后是否重新搜索周边
    /**
     * Index into poiList of the chosen row, or -1 when nothing is chosen; sending needs a value
     * other than -1.
     */
    private int selectedIndex = -1;
    /**
     * Search result waiting for the next geocode, which puts it at index 0 and then clears it.
     */
    private PoiInfo selectedPoi = null;
    private static Animation loadingAnimation = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mapview_location_poi);
        appContext = LocationActivity.this;

        findViewById();
        baiduMap = mapView.getMap();
        // Zoom level 16 is set before the listeners are attached.
        baiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(16.0F));
        baiduMap.setOnMapStatusChangeListener(mapStatusListener);
        baiduMap.setOnMapClickListener(mapClickListener);
        baiduMap.setMyLocationEnabled(true);
        //判断是否有网络
        if (!BearUtils.isNetworkAvailable())
            ToastUtils.showLongToast(this, "网络链接不可用，请检查网络");
        startLocation();
        bindListeners();
    }

    /**
     * Takes no arguments, so the calls inside resolve to Activity's findViewById(int). It must run
     * before anything touches mapView, because onCreate calls mapView.getMap() right after it.
     */
    private void findViewById() {
        backView = (TextView) findViewById(R.id.back_tv);
        sendPlaceView = (TextView) findViewById(R.id.send_place_tv);
        locateButton = (ImageView) findViewById(R.id.ibMLLocate);
        cityPoiEdit = (EditText) findViewById(R.id.etMLCityPoi);
        poiListView = (ListView) findViewById(R.id.lvPoiList);
        cityPoiListView = (ListView) findViewById(R.id.lvMLCityPoi);
        loadingImageView = (ImageView) findViewById(R.id.ivMLPLoading);
        mainLayout = (LinearLayout) findViewById(R.id.llMLMain);
        mapView = (MapView) findViewById(R.id.mMapView);
        mapView.showZoomControls(false);
        BaiduMapUtilByRacer.initMapView(mapView, true, true);
    }

    /** 根据参数进行面板切换 */
    private void switchPanel(int target) {
        // Target 1 shows only the search-result list. Any other value shows the main panel and
        // empties the search results.
        if (target == 1) {
            mainLayout.setVisibility(View.GONE);
            cityPoiListView.setVisibility(View.VISIBLE);
        } else {
            cityPoiListView.setVisibility(View.GONE);
            mainLayout.setVisibility(View.VISIBLE);
            if (locationList != null)
                locationList.clear();
        }
    }

    /** 重新启动百度地图定位 */
    public void startLocation() {
        BaiduMapUtilByRacer.startLocate(appContext, 2000, new BaiduMapUtilByRacer.LocateListener() {
            @Override
            public void onLocateFailed() {
            }

            @Override
            public void onLocated(LocationBean location) {
                // onDestroy sets baiduMap to null, so fixes that arrive after the screen is gone
                // are ignored.
                if (baiduMap == null) {
                    return;
                }
                currentLocation = location;
                // The first fix has no marker yet, so it clears the whole map. Later fixes remove
                // only the old marker and leave other overlays in place.
                if (locationMarker != null) {
                    locationMarker.remove();
                } else
                    baiduMap.clear();
                locationMarker = BaiduMapUtilByRacer.addMarker(location.getLatitude(), location.getLongitude(),
                        R.mipmap.point, baiduMap, 0, true);
                if (firstLocate) {
                    geoCodeLocation(new LatLng(location.getLatitude(), location.getLongitude()));
                    firstLocate = false;
                }
            }

            @Override
            public void onLocating() {
            }
        });
    }

    /** 根据当前城市和关键字，利用百度地图进行poi搜索 */
    public void searchPoi() {
        // The city is known only after the first fix.
        if (currentLocation == null)
            return;
        // Searches with the trimmed text in currentLocation's city. That city comes from the last
        // geocode, so after a pan it is the city at the map centre.
        BaiduMapUtilByRacer.searchPoiInCity(currentLocation.getCity(),
                cityPoiEdit.getText().toString().trim(), 0, new BaiduMapUtilByRacer.PoiSearchListener() {
                    @Override
                    public void onPoiSearchFailed() {
                    }

                    @Override
                    public void onPoiSearchSucceed(List<LocationBean> _locationList, PoiResult poiResult) {
                        // The box may be emptied while the search is running. Results that arrive
                        // then are dropped so the result panel does not reopen.
                        if (cityPoiEdit.getText().toString().trim().length() > 0) {
                            if (locationList == null)
                                locationList = new ArrayList<>();
                            locationList.clear();
                            locationList.addAll(_locationList);
                            showSearchResults();
                        }
                    }
                });
    }

    /** 反Geo搜索，获取该点周边的poi信息 */
    public void geoCodeLocation(LatLng currentPosition) {
        BaiduMapUtilByRacer.reverseGeoCode(currentPosition.latitude,
                currentPosition.longitude, new BaiduMapUtilByRacer.GeoCodePoiListener() {
                    @Override
                    public void onGeoCodeFailed() {
                        Toast.makeText(appContext, "抱歉，未能找到结果", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onGeoCodeSucceed(LocationBean geoCodeResult, List<PoiInfo> resultList) {
                        // Replaces the fix with the geocoded place, which later city searches use.
                        currentLocation = (LocationBean) geoCodeResult.clone();
                        if (poiList == null)
                            poiList = new ArrayList<>();
                        poiList.clear();
                        // A place picked from search results is put first and marked selected
                        // (index 0), for this geocode only. Otherwise nothing is preselected.
                        if (selectedPoi != null) {
                            poiList.add(0, selectedPoi);
                            selectedPoi = null;
                            if (resultList != null)
                                poiList.addAll(resultList);
                            else
                                Toast.makeText(appContext, "该周边没有热点", Toast.LENGTH_SHORT).show();
                            showAroundPois(poiList, 0);
                        } else {
                            if (resultList != null)
                                poiList.addAll(resultList);
                            else
                                Toast.makeText(appContext, "该周边没有热点", Toast.LENGTH_SHORT).show();
                            showAroundPois(poiList, -1);
                        }
                    }
                });
    }

    /** 绑定各种监听器 */
    private void bindListeners() {
        // Tapping the box with text in it searches again, which reopens the result panel after a
        // return to the main panel.
        cityPoiEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (BearUtils.isNetworkAvailable()) {
                    if (cityPoiEdit.getText().toString().trim().length() > 0)
                        searchPoi();
                }
            }
        });
        cityPoiEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // With no network nothing happens, even when the text is cleared.
                if (BearUtils.isNetworkAvailable()) {
                    if (s.toString().trim().length() > 0)
                        searchPoi();
                    else {
                        if (locationList != null)
                            locationList.clear();
                        switchPanel(0);
                        hideKeyboard(appContext);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        locateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startLocation();
            }
        });
        poiListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Centring the tapped place must not replace the list with a geocode around it.
                // The flag makes the next map-status finish skip that.
                listenMapChange = false;
                showAroundPois(poiList, position);
                // 使该点位于地图中心点位
                BaiduMapUtilByRacer.moveToPoint(poiList.get(position).location.latitude,
                        poiList.get(position).location.longitude, baiduMap);
            }
        });
        cityPoiListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                hideKeyboard(appContext);
                // Read before switchPanel(0) below, because switchPanel(0) clears locationList.
                LocationBean location = locationList.get(position);
                // A hand-built PoiInfo, so the geocode below lists this place first and preselects
                // it.
                selectedPoi = new PoiInfo();
                selectedPoi.address = location.address;
                selectedPoi.name = location.locName;
                selectedPoi.location = new LatLng(location.getLatitude(), location.getLongitude());
                // Suppresses the geocode the move would trigger, because the next line runs it
                // directly.
                listenMapChange = false;
                BaiduMapUtilByRacer.moveToPoint(location.getLatitude(), location.getLongitude(), baiduMap);
                geoCodeLocation(new LatLng(location.getLatitude(), location.getLongitude()));
                // Message 1 shows the loading spinner and hides the nearby list. It is sent only
                // if the spinner is not already showing.
                if (loadingImageView != null && loadingImageView.getVisibility() == View.GONE)
                    loadingHandler.sendEmptyMessageDelayed(1, 0);
                switchPanel(0);
            }
        });
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        sendPlaceView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!BearUtils.isNetworkAvailable())
                    ToastUtils.showShortToast(LocationActivity.this, "网络链接不可用，请检查网络");
                else {
                    // poiList is null until the first geocode succeeds, and selectedIndex stays -1
                    // until a row is chosen or a search result is geocoded.
                    if (poiList == null || selectedIndex == -1)
                        ToastUtils.showShortToast(LocationActivity.this, "请选择位置");
                    else {
                        LogUtils.logVerbose("LocationActivity", "当前选择：" + JSON.toJSONString(poiList.get(selectedIndex)));
                        // The snapshot arrives later, so the place is captured now.
                        final PoiInfo chosenPlace = poiList.get(selectedIndex);
                        baiduMap.snapshot(new BaiduMap.SnapshotReadyCallback() {
                            @Override
                            public void onSnapshotReady(Bitmap bitmap) {
                                // The place is taken at click time, not when the snapshot arrives.
                                PoiInfo place = chosenPlace;
                                if (place != null) {
                                    Intent intent = new Intent(LocationActivity.this, ChatActivity.class);
                                    intent.putExtra("locationPoiInfo", place);
                                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                                    // The snapshot is PNG-encoded into a byte array so it can
                                    // travel as the "locationBitmap" extra next to
                                    // "locationPoiInfo".
                                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
                                    byte[] bytes = baos.toByteArray();
                                    intent.putExtra("locationBitmap", bytes);
                                    // Hands the place and image back to the activity that started
                                    // this one for a result.
                                    setResult(RESULT_OK, intent);
                                    finish();
                                }
                            }
                        });
                    }
                }
            }
        });
    }

    @Override
    protected void onPause() {
        // The MapView must get the activity's pause and resume calls.
        mapView.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        mapView.onResume();
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        // Back on the search panel returns to the main panel instead of closing the screen.
        if (mainLayout.getVisibility() == View.GONE)
            switchPanel(0);
        else
            finish();
    }

    BaiduMap.OnMapClickListener mapClickListener = new BaiduMap.OnMapClickListener() {
        @Override
        public boolean onMapPoiClick(MapPoi mapPoi) {
            // Taps on map POIs are not handled here.
            return false;
        }

        @Override
        public void onMapClick(LatLng latLng) {
            // A tap on the map only hides the keyboard; it does not select a point.
            hideKeyboard(appContext);
        }
    };

    BaiduMap.OnMapStatusChangeListener mapStatusListener = new BaiduMap.OnMapStatusChangeListener() {
        @Override
        public void onMapStatusChangeStart(MapStatus mapStatus) {
        }

        @Override
        public void onMapStatusChange(MapStatus mapStatus) {
        }

        @Override
        public void onMapStatusChangeFinish(MapStatus mapStatus) {
            // A pan by the user reverse-geocodes the new centre and shows the spinner. A move made
            // by code is skipped once, and the flag is re-armed for the next pan.
            if (listenMapChange) {
                LatLng newPosition = new LatLng(mapStatus.target.latitude, mapStatus.target.longitude);
                geoCodeLocation(newPosition);
                if (loadingImageView != null && loadingImageView.getVisibility() == View.GONE)
                    loadingHandler.sendEmptyMessageDelayed(1, 0);
            } else
                listenMapChange = true;
        }
    };

    /**
     * Message 0 stops and hides the spinner. Message 1 shows it, hides the nearby list and queues
     * message 0 after 30000 ms as a timeout. A geocode result hides the spinner sooner through
     * showAroundPois.
     */
    Handler loadingHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    if (loadingImageView != null) {
                        loadingImageView.clearAnimation();
                        loadingImageView.setVisibility(View.GONE);
                    }

                    break;
                case 1:
                    loadingAnimation = AnimationUtils.loadAnimation(appContext, R.anim.dialog_loading_animation);
                    poiListView.setVisibility(View.GONE);
                    loadingImageView.setVisibility(View.VISIBLE);
                    loadingImageView.startAnimation(loadingAnimation);
                    if (loadingImageView != null && loadingImageView.getVisibility() == View.VISIBLE)
                        loadingHandler.sendEmptyMessageDelayed(0, 30000);
                    break;
            }
        }
    };

    /** 隐藏搜索框自带键盘 */
    private void hideKeyboard(Context mContext) {
        // Hides the keyboard using the search box's window token, and only when the input method
        // manager reports it is active.
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive())
            imm.hideSoftInputFromWindow(cityPoiEdit.getWindowToken(), 0);
    }

    /** 显示周边地点 */
    private void showAroundPois(List<PoiInfo> resultList, int _selectedIndex) {
        // Records the selection for the send button and replaces the spinner with the list. The
        // first call creates the adapter without the index; later calls pass it through
        // updateList.
        selectedIndex = _selectedIndex;
        loadingImageView.clearAnimation();
        loadingImageView.setVisibility(View.GONE);
        poiListView.setVisibility(View.VISIBLE);
        if (aroundPoiAdapter == null) {
            aroundPoiAdapter = new PlaceListAdapter(getLayoutInflater(), resultList);
            poiListView.setAdapter(aroundPoiAdapter);
        } else
            aroundPoiAdapter.updateList(resultList, _selectedIndex);
    }

    /** 显示地点搜索结果 */
    private void showSearchResults() {
        // The adapter is created once on locationList; later results only notify it, then the
        // result panel is shown.
        if (searchPoiAdapter == null) {
            searchPoiAdapter = new SearchPoiAdapter(appContext, locationList);
            cityPoiListView.setAdapter(searchPoiAdapter);
        } else
            searchPoiAdapter.notifyDataSetChanged();
        switchPanel(1);
    }

    @Override
    protected void onDestroy() {
        // Nulling baiduMap makes late location fixes return early. The static locationList is
        // cleared because it outlives this instance.
        currentLocation = null;
        poiListView = null;
        cityPoiListView = null;
        locateButton.setImageBitmap(null);
        locateButton.setImageResource(0);
        locateButton = null;

        if (poiList != null) {
            poiList.clear();
            poiList = null;
        }
        aroundPoiAdapter = null;
        if (locationList != null) {
            locationList.clear();
            locationList = null;
        }
        searchPoiAdapter = null;
        if (baiduMap != null) {
            baiduMap.setMyLocationEnabled(false);
            baiduMap = null;
        }
        if (mapView != null) {
            mapView.destroyDrawingCache();
            // The MapView's own onDestroy runs before the reference is dropped.
            mapView.onDestroy();
            mapView = null;
        }
        if (cityPoiEdit != null) {
            cityPoiEdit.setBackgroundResource(0);
            cityPoiEdit = null;
        }
        locationMarker = null;
        super.onDestroy();
        System.gc();
    }

}
