/*
 * Covers the app's map screens: picking a nearby place and returning it as an activity result,
 * showing a received location, the nearby-people radar, and the map screen's layers, POI search
 * and routes. The map draws no pixels here, so helpers read BaiduMap's private overlay list, its
 * current status and its toScreen conversion by reflection. touch and tap feed real MotionEvents
 * into the MapView. All tests assume the device fix at DEVICE and use WANGFUJING as the base-map
 * POI for taps and routes. The radar tests log in first and read or change the backend's
 * "positions" rows.
 */
package com.melvirex.littlebearqueryplatformproject;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.melvirex.littlebearqueryplatformproject.activity.baidu_map.BDMapActivity;
import com.melvirex.littlebearqueryplatformproject.activity.baidu_map.BDMapLocationActivity;
import com.melvirex.littlebearqueryplatformproject.activity.baidu_map.baidu_location.LocationActivity;
import com.melvirex.littlebearqueryplatformproject.activity.baidu_map.location.PointMapActivity;
import com.melvirex.littlebearqueryplatformproject.activity.loginandresigner.LoginActivity;
import com.melvirex.littlebearqueryplatformproject.model.bean.baidu_map.LocationBean;
import com.melvirex.littlebearqueryplatformproject.model.bean.baidu_map.NearFriendBean;
import com.melvirex.littlebearqueryplatformproject.model.db.Settings;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import host.Host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Maps (and the chat's location send/open, up to the chat screen): picking a place, showing a received one,
 * people nearby, the map screen with routes. The device stands at the position of assets/baidu_poi.json (Wangfujing).
 */
public class MapsTest extends AppTestBase {
    /**
     * Markers, map centres and route starts are compared with this fix through near.
     */
    private static final LatLng DEVICE = new LatLng(39.9143, 116.4105);
    /** 王府井步行街, a base-map POI 595 m from the device. */
    private static final LatLng WANGFUJING = new LatLng(39.9158, 116.4172);

    // ---- what the map shows (the stand-in renders nothing, so its model is read) ----

    @SuppressWarnings("unchecked")
    private static List<Object> overlays(MapView view) throws Exception {
        // BaiduMap keeps its overlays in a private field. Copying them into a new list gives a
        // snapshot that later map changes do not alter.
        Field f = BaiduMap.class.getDeclaredField("overlays");
        f.setAccessible(true);
        return new ArrayList<>((List<Object>) f.get(view.getMap()));
    }

    /**
     * Keeps the positions of Marker overlays in drawing order and skips lines and other kinds.
     */
    private static List<LatLng> markers(MapView view) throws Exception {
        List<LatLng> out = new ArrayList<>();
        for (Object o : overlays(view)) {
            if (o instanceof Marker) {
                out.add(((Marker) o).getPosition());
            }
        }
        return out;
    }

    /**
     * status() is private on BaiduMap and returns the current centre (target) and zoom.
     */
    private static MapStatus status(MapView view) throws Exception {
        Method m = BaiduMap.class.getDeclaredMethod("status");
        m.setAccessible(true);
        return (MapStatus) m.invoke(view.getMap());
    }

    /**
     * Sends down, an optional move and up, 10 ms apart. The move is sent only when the two points
     * differ, so equal points make a plain tap. The idle afterwards runs whatever the gesture
     * posted.
     */
    private static void touch(MapView view, float x0, float y0, float x1, float y1) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y0, 0));
        if (x0 != x1 || y0 != y1) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x1, y1, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x1, y1, 0));
        Host.idle(0);
    }

    /** A finger tap on the point of the map (a marker stands above its point). */
    private static void tap(MapView view, LatLng point, float up) throws Exception {
        // toScreen turns the coordinate into view pixels. The tap lands `up` pixels higher because
        // a marker's icon stands above its anchor. Callers pass 24 dp times density for markers
        // and 0 for base-map points.
        Method m = BaiduMap.class.getDeclaredMethod("toScreen", LatLng.class);
        m.setAccessible(true);
        PointF p = (PointF) m.invoke(view.getMap(), point);
        touch(view, p.x, p.y - up, p.x, p.y - up);
    }

    private static boolean near(LatLng a, LatLng b) {
        // Within 1e-6 degrees on both axes, about a tenth of a metre, which absorbs floating-point
        // rounding only.
        return Math.abs(a.latitude - b.latitude) < 1e-6 && Math.abs(a.longitude - b.longitude) < 1e-6;
    }

    private static String name(ListView list, int row) {
        Object item = list.getAdapter().getItem(row);
        // Place lists hold PoiInfo rows and other lists LocationBean rows; any other item type
        // fails the cast.
        return item instanceof PoiInfo ? ((PoiInfo) item).name : ((LocationBean) item).getLocName();
    }

    private static boolean checked(ListView list, int row) {
        View view = list.getAdapter().getView(row, null, list);
        android.widget.ImageView mark = view.findViewById(R.id.place_select);
        // The row is checked when its place_select image was created from the gouxuan mipmap.
        return shadowOf(mark.getDrawable()).getCreatedFromResId() == R.mipmap.gouxuan;
    }

    private static void logIn(String user) throws Exception {
        LoginActivity login = launch(LoginActivity.class);
        type(login, R.id.login_username_edt, user);
        type(login, R.id.login_pwd_edt, "123456");
        click(login, R.id.login_btn);
        // Waits only for the saved login flag and opens no main screen, since these tests launch
        // map screens directly.
        waitFor(() -> Settings.getBoolean("IS_LOGIN"));
    }

    // ---- jobs ----

    @Test
    public void pickANearbyPlaceAndSendItToTheChat() throws Exception {
        // As ChatActivity's "+" grid opens it (for result 2).
        LocationActivity pick = Host.launch(new Intent(RuntimeEnvironment.getApplication(), LocationActivity.class));
        // The list of places around the fix must hold four rows, ordered with the street food
        // place first and the square last.
        ListView around = pick.findViewById(R.id.lvPoiList);
        MapView map = pick.findViewById(R.id.mMapView);
        assertTrue(markers(map).stream().anyMatch(p -> near(p, DEVICE)));
        assertEquals(4, around.getCount());
        assertEquals("王府井小吃街", name(around, 0));
        assertEquals("天安门广场", name(around, 3));

        // Sending with no place chosen only shows the please-select toast.
        click(pick, R.id.send_place_tv);
        assertEquals("请选择位置", toast());

        // Choosing row 1 checks it and moves the map centre onto that place.
        around.performItemClick(around.getAdapter().getView(1, null, around), 1, 1);
        assertTrue(checked(around, 1));
        assertTrue(near(status(map).target, WANGFUJING));
        click(pick, R.id.send_place_tv);
        Host.idle(0);

        // What ChatActivity.onActivityResult reads to send the "[位置]" message.
        assertEquals(Activity.RESULT_OK, shadowOf(pick).getResultCode());
        Intent result = shadowOf(pick).getResultIntent();
        PoiInfo place = result.getParcelableExtra("locationPoiInfo");
        assertEquals("王府井步行街", place.name);
        assertEquals("东城区王府井大街", place.address);
        assertTrue(near(place.location, WANGFUJING));
        // The bytes must decode to a bitmap, which shows that a map snapshot was compressed into
        // the result.
        byte[] png = result.getByteArrayExtra("locationBitmap");
        assertNotNull(BitmapFactory.decodeByteArray(png, 0, png.length));
        // The picker finishes itself once the result is set.
        assertTrue(pick.isFinishing());
    }

    @Test
    public void openAReceivedLocationOnTheMap() throws Exception {
        // As ChatActivity.showLocation opens a location bubble.
        LocationBean bund = new LocationBean();
        // The bean is passed whole as a Serializable under "pointInfo".
        bund.setLatitude(31.24);
        bund.setLongitude(121.497);
        bund.setAddress("黄浦区中山东一路");
        bund.setLocName("外滩");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), PointMapActivity.class)
                .putExtra("pointInfo", (Serializable) bund);
        PointMapActivity point = Host.launch(open);
        MapView map = point.findViewById(R.id.pointplace_bmapView);

        assertEquals("外滩", ((TextView) point.findViewById(R.id.palce_name_tv)).getText().toString());
        assertEquals("黄浦区中山东一路", ((TextView) point.findViewById(R.id.place_address_tv)).getText().toString());
        // Exactly two markers: the device first, then the received point. The map centres on the
        // point at zoom 18.
        List<LatLng> markers = markers(map);
        assertEquals(2, markers.size());
        assertTrue(near(markers.get(0), DEVICE));
        assertTrue(near(markers.get(1), new LatLng(31.24, 121.497)));
        assertTrue(near(status(map).target, new LatLng(31.24, 121.497)));
        assertEquals(18f, status(map).zoom, 0f);

        // The locate button goes back to the device, and the device marker still appears only
        // once.
        click(point, R.id.ibMLLocate);
        Host.idle(0);
        assertTrue(markers(map).stream().filter(p -> near(p, DEVICE)).count() == 1);
        click(point, R.id.point_back);
        assertTrue(point.isFinishing());
    }

    @Test
    public void nearbyPeopleOnTheRadar() throws Exception {
        logIn("13800000001");
        // setup() runs the whole start-up; keeping the controller lets the test pause, stop and
        // destroy the activity at the end.
        ActivityController<BDMapLocationActivity> controller =
                Robolectric.buildActivity(BDMapLocationActivity.class).setup();
        BDMapLocationActivity radar = controller.get();
        ListView list = radar.findViewById(R.id.location_listview);
        MapView map = radar.findViewById(R.id.map_view);
        // The first fix uploads the position once and lists the people near it.
        waitFor(() -> list.getAdapter() != null);
        assertEquals("单次上传位置成功", toast());
        // The upload must have written the device latitude into user 10001's row in the backend's
        // positions store.
        JSONObject mine = backend.store.find("positions", "userId", 10001);
        assertEquals(DEVICE.latitude, mine.getDoubleValue("latitude"), 1e-9);
        // One marker is drawn for each listed person.
        assertEquals(list.getCount(), markers(map).size());

        // The menu's "列表显示" shows the list; a row goes back to the map, zoomed in on that person.
        click(radar, R.id.title_popu_img);
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView items = (ListView) menu.getContentView();
        // Item 1 of the title menu switches to the list; a null row view is accepted here.
        items.performItemClick(null, 1, 1);
        assertEquals(View.VISIBLE, radar.findViewById(R.id.map_list).getVisibility());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("李设计", ((TextView) row.findViewById(R.id.personal_name_tv)).getText().toString());
        // The distance line shows the 488 m distance as "488米以内".
        assertEquals("488米以内", ((TextView) row.findViewById(R.id.personal_location_tv)).getText().toString());
        list.performItemClick(row, 0, 0);
        assertEquals(View.VISIBLE, map.getVisibility());
        // Tapping a row shows the map again, zoomed to 20 on that person.
        assertEquals(20f, status(map).zoom, 0f);

        // A marker shows the person's name.
        LatLng designer = new LatLng(39.9170, 116.4150);
        // Tapping 24 dp above the designer's coordinates hits the marker, whose info window
        // carries the name.
        tap(map, designer, 24 * radar.getResources().getDisplayMetrics().density);
        assertTrue(Host.texts(radar).contains("李设计"));

        click(radar, R.id.clear_location);
        Host.idle(0);
        assertEquals("清除位置成功", toast());
        click(radar, R.id.title_back_img_layout);
        assertTrue(radar.isFinishing());
        // Ending the lifecycle stops the activity's location work before the next test runs.
        controller.pause().stop().destroy();
    }

    @Test
    public void mapScreenLayersPoiAndRoutes() throws Exception {
        BDMapActivity screen = launch(BDMapActivity.class);
        MapView map = screen.findViewById(R.id.mapView);
        // The map opens centred on the device fix.
        assertTrue(near(status(map).target, DEVICE));

        click(screen, R.id.bt_traffic);
        assertTrue(map.getMap().isTrafficEnabled());
        click(screen, R.id.bt_satellite);
        assertEquals(BaiduMap.MAP_TYPE_SATELLITE, map.getMap().getMapType());
        click(screen, R.id.bt_satellite);
        assertEquals(BaiduMap.MAP_TYPE_NORMAL, map.getMap().getMapType());
        // Tapping the device's own marker shows the fix accuracy as a toast.
        tap(map, DEVICE, 0);
        assertEquals("精确到：40.0米", toast());

        // The popup's other button: 美食 within 1000 m of the POI; a result marker asks for its detail.
        tap(map, WANGFUJING, 0);
        click(screen, R.id.iv_round);
        Host.idle(0);
        List<LatLng> food = markers(map);
        // Exactly one food place lies within 1000 m; tapping its marker shows a detail toast and
        // then one starting with "DetailUrl:".
        assertEquals(1, food.size());
        tap(map, food.get(0), 24 * screen.getResources().getDisplayMetrics().density);
        assertTrue(ShadowToast.showedToast("查询“王府井小吃街”详情信息"));
        assertTrue(toast().startsWith("DetailUrl:"));

        // A base-map POI opens the popup; its route button plans a driving route to it.
        tap(map, WANGFUJING, 0);
        // The popup's title names the tapped POI.
        assertEquals("王府井步行街", ((TextView) map.findViewById(R.id.title)).getText().toString());
        click(screen, R.id.iv_roads);
        Host.idle(0);
        assertEquals("驾车路线距离为595米", toast());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_route).getVisibility());
        // A route leaves three overlays: its line and two end markers.
        assertEquals(3, overlays(map).size());

        click(screen, R.id.bt_walk);
        Host.idle(0);
        assertEquals("步行路线距离为595米", toast());
        click(screen, R.id.bt_transit);
        Host.idle(0);
        assertEquals("公交路线距离为595米", toast());
    }

    // ---- rules ----

    @Test
    public void poiSearchKeepsToTheCityOfTheFixAndPinsTheChosenPlaceOnce() throws Exception {
        // Only create() runs, so text can be typed before onStart and before the first fix
        // arrives.
        ActivityController<LocationActivity> controller = Robolectric.buildActivity(LocationActivity.class).create();
        LocationActivity pick = controller.get();
        ListView found = pick.findViewById(R.id.lvMLCityPoi);
        // Typing before the first fix: no city yet, nothing searched.
        type(pick, R.id.etMLCityPoi, "步行街");
        // Starting the activity brings the first fix, but the earlier text was typed with no city
        // known and stays unsearched, so the result list stays hidden.
        controller.start().resume().visible();
        Host.idle(0);
        assertEquals(View.GONE, found.getVisibility());

        // Seven places of the data match 步行, one of them in Beijing.
        type(pick, R.id.etMLCityPoi, "步行");
        Host.idle(0);
        assertEquals(View.VISIBLE, found.getVisibility());
        // Only matches in the city of the fix are listed, so one row remains.
        assertEquals(1, found.getCount());
        assertEquals("王府井步行街", name(found, 0));
        type(pick, R.id.etMLCityPoi, "天安门");
        Host.idle(0);
        assertEquals("天安门广场", name(found, 0));
        type(pick, R.id.etMLCityPoi, "天安门");
        Host.idle(0);
        // Choosing a result hides the result list and pins that place at the top of the nearby
        // list, checked.
        found.performItemClick(found.getAdapter().getView(0, null, found), 0, 0);
        Host.idle(0);
        ListView around = pick.findViewById(R.id.lvPoiList);
        assertEquals(View.GONE, found.getVisibility());
        assertEquals("天安门广场", name(around, 0));
        assertTrue(checked(around, 0));

        // A later drag lists the places around the new centre, the chosen one no longer pinned or chosen.
        MapView map = pick.findViewById(R.id.mMapView);
        // A 200-pixel vertical drag moves the centre. The nearby list reloads with the pinned
        // place gone and nothing chosen, so sending asks for a place again.
        touch(map, 100, 100, 100, 300);
        assertFalse(checked(around, 0));
        click(pick, R.id.send_place_tv);
        assertEquals("请选择位置", toast());
    }

    @Test
    public void radarListsOtherUsersNearestFirstWithinTheDistance() throws Exception {
        logIn("13800000001");
        BDMapLocationActivity radar = launch(BDMapLocationActivity.class);
        ListView list = radar.findViewById(R.id.location_listview);
        waitFor(() -> list.getAdapter() != null);
        ListAdapter rows = list.getAdapter();
        // Seeded: 张师傅 1548 m, 停用账户 4699 m (outside 2000 m), 李设计 488 m; the asker is not listed.
        assertEquals(2, rows.getCount());
        // Rows are sorted nearest first, so the 488 m designer comes before the 1548 m worker.
        NearFriendBean.ResultBean.ListBean first = (NearFriendBean.ResultBean.ListBean) rows.getItem(0);
        NearFriendBean.ResultBean.ListBean second = (NearFriendBean.ResultBean.ListBean) rows.getItem(1);
        assertEquals(10002, first.getID());
        assertEquals(488, first.getDistance());
        assertEquals("张师傅", second.getNickName());
        assertEquals(1548, second.getDistance());

        // "搜索本地好友" asks again and sees a user who moved into range.
        JSONObject far = backend.store.find("positions", "userId", 10009);
        // The row is edited in place so the server sees the move at once. The clone is restored in
        // finally, keeping the seeded position for other tests even if an assertion fails.
        JSONObject seeded = (JSONObject) far.clone();
        try {
            // 0.001 degrees north is about 111 m from the device, well inside the 2000 m radius.
            far.put("latitude", DEVICE.latitude + 0.001);
            far.put("longitude", DEVICE.longitude);
            click(radar, R.id.get_location);
            // Each answer installs a new adapter, so a changed adapter instance means the new list
            // has arrived.
            waitFor(() -> list.getAdapter() != rows);
        } finally {
            far.putAll(seeded);
        }
        assertEquals(3, list.getCount());
        // The moved user is now nearest and comes first.
        assertEquals("停用账户", ((NearFriendBean.ResultBean.ListBean) list.getAdapter().getItem(0)).getNickName());

        // Automatic upload: no toast for any upload until it is stopped.
        ShadowToast.reset();
        // While automatic upload runs, no upload shows a toast, even after 11 s of timed uploads
        // and a manual one. Once stopped, a single upload shows its success toast again.
        click(radar, R.id.auto_update);
        Host.idle(11000);
        click(radar, R.id.once_update);
        Host.idle(0);
        assertEquals(0, ShadowToast.shownToastCount());
        click(radar, R.id.stop_auto);
        click(radar, R.id.once_update);
        waitFor(() -> "单次上传位置成功".equals(toast()));
    }

    @Test
    public void routeOverlaysAreBuiltFromThePlannedRoute() throws Exception {
        BDMapActivity screen = launch(BDMapActivity.class);
        MapView map = screen.findViewById(R.id.mapView);
        // No POI tapped yet: no destination, no route.
        click(screen, R.id.bt_drive);
        // Before any POI is tapped there is no destination, so planning shows the not-found toast
        // and draws nothing.
        Host.idle(0);
        assertEquals("抱歉，未找到结果", toast());
        assertEquals(0, overlays(map).size());

        tap(map, WANGFUJING, 0);
        // Each mode replaces the previous route, so three overlays remain after every click.
        for (int button : new int[]{R.id.bt_drive, R.id.bt_transit, R.id.bt_walk}) {
            click(screen, button);
            Host.idle(0);
            List<Object> drawn = overlays(map);
            // The line from the fix to the POI, then start and end markers; the map fits them.
            assertEquals(3, drawn.size());
            assertTrue(drawn.get(0) instanceof Polyline);
            assertTrue(near(((Marker) drawn.get(1)).getPosition(), DEVICE));
            assertTrue(near(((Marker) drawn.get(2)).getPosition(), WANGFUJING));
            // The map fits both ends, so its centre is the midpoint of DEVICE and WANGFUJING
            // within 1e-6 degrees.
            LatLng centre = status(map).target;
            assertEquals((DEVICE.latitude + WANGFUJING.latitude) / 2, centre.latitude, 1e-6);
            assertEquals((DEVICE.longitude + WANGFUJING.longitude) / 2, centre.longitude, 1e-6);
        }
    }
}
