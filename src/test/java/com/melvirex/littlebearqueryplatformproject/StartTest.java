/*
 * Robolectric tests that drive the app's start paths: the splash screen, the guide pages,
 * application start-up, area loading, the boot and push receivers, and the keep-alive services.
 * Each test steers behaviour through the persisted Settings flags IS_LOGIN and IS_VISITOR. It then
 * reads back which activity or service the shadow application recorded as started. Services are
 * checked with nextService, which consumes the queue. The order of those checks therefore has to
 * match the order in which the app starts the services.
 */
package com.melvirex.littlebearqueryplatformproject;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.melvirex.littlebearqueryplatformproject.activity.GuideActivity;
import com.melvirex.littlebearqueryplatformproject.activity.SplashActivity;
import com.melvirex.littlebearqueryplatformproject.activity.loginandresigner.LoginActivity;
import com.melvirex.littlebearqueryplatformproject.activity.manager_control.MCActivity;
import com.melvirex.littlebearqueryplatformproject.jpush.JpushReceiver;
import com.melvirex.littlebearqueryplatformproject.model.AreaManager;
import com.melvirex.littlebearqueryplatformproject.model.bean.chat.WebJumpBean;
import com.melvirex.littlebearqueryplatformproject.model.client.CustomConfig;
import com.melvirex.littlebearqueryplatformproject.model.client.RequestFactory;
import com.melvirex.littlebearqueryplatformproject.model.db.Settings;
import com.melvirex.littlebearqueryplatformproject.model.utils.DeviceUtils;
import com.melvirex.littlebearqueryplatformproject.model.utils.Md5Utils;
import com.melvirex.littlebearqueryplatformproject.model.utils.Utils;
import com.melvirex.littlebearqueryplatformproject.receiver.BootBroadcastReceiver;
import com.melvirex.littlebearqueryplatformproject.service.ChatService;
import com.melvirex.littlebearqueryplatformproject.service.LocationServer;
import com.melvirex.littlebearqueryplatformproject.service.RemoteServer;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import cn.jpush.android.api.JPushInterface;
import host.Host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The launch, the guide, application start-up, area data, boot, push and the keep-alive services. */
public class StartTest extends AppTestBase {

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Pops the next entry from the shadow application's started-service queue and returns its
     * class name, or null once the queue is empty; each call consumes one entry, so repeated calls
     * walk the services in start order.
     */
    private static String nextService() {
        Intent next = shadowOf(app()).getNextStartedService();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void launchGoesToGuideWhenLoggedOut() throws Exception {
        Activity splash = Host.launch(Host.launcherIntent());
        assertEquals(SplashActivity.class, splash.getClass());
        // By the time the splash screen is up, the request factory holds the loopback web address
        // and chat port 18081.
        assertEquals("http://127.0.0.1:18080/", RequestFactory.getRequestFactory().socketServerWww);
        assertEquals(18081, RequestFactory.getRequestFactory().socketServerChatClientPort);
        // The splash launch starts LocationServer first and RemoteServer second, so the two checks
        // must stay in this order.
        assertEquals(LocationServer.class.getName(), nextService());
        assertEquals(RemoteServer.class.getName(), nextService());

        // No screen is started right away; the move to the guide happens only after
        // Host.idle(800), and the splash then finishes itself.
        assertNull(shadowOf(app()).peekNextStartedActivity());
        Host.idle(800);
        nextStarted(GuideActivity.class);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void launchGoesToMainScreenWhenLoggedInAndCarriesAWebLink() throws Exception {
        Settings.setBoolean("IS_LOGIN", true);
        // The query parameters reach the WebJumpBean as strings, so chatGroupId=7 is checked as
        // "7" and userId=10002 as "10002".
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("littlebear://open?chatGroupId=7&isGroup=1&userId=10002"));
        link.setClass(app(), SplashActivity.class);
        Activity splash = Host.launch(link);
        Host.idle(800);
        // The bean travels to MCActivity inside the bundle extra "isWebJumpBundle", under the key
        // "webJumpBean".
        Bundle bundle = nextStarted(MCActivity.class).getBundleExtra("isWebJumpBundle");
        WebJumpBean jump = (WebJumpBean) bundle.getSerializable("webJumpBean");
        assertTrue(jump.isWebJump());
        assertEquals("7", jump.getChatGroupId());
        assertEquals("1", jump.getIsGroup());
        assertEquals("10002", jump.getUserId());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void guidePagesLeadToLoginOrMainScreen() throws Exception {
        GuideActivity guide = launch(GuideActivity.class);
        ViewPager pager = guide.findViewById(R.id.guide_viewpager);
        assertEquals(4, pager.getAdapter().getCount());
        // While logged out, the guide button leads to LoginActivity; after IS_LOGIN is set below,
        // the same button leads to MCActivity.
        click(guide, R.id.guide_btn);
        nextStarted(LoginActivity.class);
        assertTrue(guide.isFinishing());

        Settings.setBoolean("IS_LOGIN", true);
        click(launch(GuideActivity.class), R.id.guide_btn);
        nextStarted(MCActivity.class);
    }

    @Test
    public void applicationStartUp() throws Exception {
        // Start-up has already run before the test body and stored the MD5 of the device id under
        // DEVICE_ID; while logged out it starts no service.
        assertEquals(Md5Utils.md5(DeviceUtils.getDeviceId(app())), Settings.getString("DEVICE_ID"));
        assertNull(nextService());

        Settings.setBoolean("IS_LOGIN", true);
        app().onCreate();
        assertEquals(ChatService.class.getName(), nextService());

        // IS_VISITOR suppresses ChatService even though IS_LOGIN is still true.
        Settings.setBoolean("IS_VISITOR", true);
        app().onCreate();
        assertNull(nextService());

        assertTrue(shadowOf(app()).hasReceiverForIntent(new Intent(Intent.ACTION_SCREEN_OFF)));
        Settings.setBoolean("IS_VISITOR", false);
        launch(LoginActivity.class);
        // The queue is cleared so that the only service seen afterwards is the one started by the
        // connectivity broadcast.
        shadowOf(app()).clearStartedServices();
        // For a logged-in user who is not a visitor, a connectivity change starts ChatService
        // again once the looper runs.
        app().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        Host.idle(0);
        assertEquals(ChatService.class.getName(), nextService());
    }

    @Test
    public void areaDataComesFromNetworkThenCacheThenAssets() throws Exception {
        // The first load comes from the network and caches the raw JSON under area_str; code
        // 440106 then resolves to "province-city".
        AreaManager.loadAreas();
        assertTrue(Settings.getString("area_str").contains("\"440106\""));
        assertEquals("广东省-广州市", Utils.getAreaName("440106"));
        assertEquals("北京市", CustomConfig.cityList.get(0).getName());

        // Port 1 on loopback makes the network load fail, so the cached area_str is used. County
        // 990101 is absent from its counties map, yet it still resolves to the test province and
        // city names.
        RequestFactory.getRequestFactory().socketServerWww = "http://127.0.0.1:1/";
        Settings.setValue("area_str", "{\"provinces\":{\"990000\":\"测试省\"},\"cities\":{\"990000\":[[\"990100\",\"测试市\"]]},\"counties\":{}}");
        AreaManager.loadAreas();
        assertEquals("测试省-测试市", Utils.getAreaName("990101"));

        // With an empty cache and a failing network, the names come from the bundled data, and
        // area_str stays empty.
        Settings.setValue("area_str", "");
        AreaManager.loadAreas();
        assertEquals("浙江省-杭州市", Utils.getAreaName("330106"));
        assertEquals("", Settings.getString("area_str"));
        // Puts the request factory back on server index 0 after its address was overwritten above.
        RequestFactory.getRequestFactory().setServerIndex("0");
    }

    @Test
    public void bootStartsChatServiceOnlyForALoggedInUser() {
        Intent boot = new Intent(Intent.ACTION_BOOT_COMPLETED);
        // A boot broadcast starts nothing while logged out, and starts ChatService once IS_LOGIN
        // is set.
        new BootBroadcastReceiver().onReceive(app(), boot);
        assertNull(nextService());
        Settings.setBoolean("IS_LOGIN", true);
        new BootBroadcastReceiver().onReceive(app(), boot);
        assertEquals(ChatService.class.getName(), nextService());
    }

    @Test
    public void openedPushNotificationOpensMainScreen() {
        // The extra JSON is passed through unchanged to MCActivity. FLAG_ACTIVITY_NEW_TASK is
        // expected because the activity is started from a receiver's context rather than from an
        // activity.
        Intent opened = new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED);
        opened.putExtra(JPushInterface.EXTRA_EXTRA, "{\"myKey\":\"v\"}");
        new JpushReceiver().onReceive(app(), opened);
        Intent main = nextStarted(MCActivity.class);
        assertEquals("{\"myKey\":\"v\"}", main.getStringExtra(JPushInterface.EXTRA_EXTRA));
        assertTrue((main.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void keepAliveServicesRestartEachOther() {
        Settings.setBoolean("IS_LOGIN", true);
        // With the user logged in, starting both keep-alive services leads to ChatService
        // appearing among the started services.
        Robolectric.buildService(LocationServer.class).create().startCommand(0, 1);
        Robolectric.buildService(RemoteServer.class).create().startCommand(0, 1);
        assertTrue(startedServices().contains(ChatService.class.getName()));

        // Iterates over a copy of the bound connections, so connections made during the disconnect
        // callbacks cannot disturb the loop; each simulated disconnect makes the other keep-alive
        // service start again.
        for (ServiceConnection connection : new ArrayList<>(shadowOf(app()).getBoundServiceConnections())) {
            connection.onServiceDisconnected(new ComponentName(app(), "x"));
        }
        List<String> restarted = startedServices();
        assertTrue(restarted.contains(LocationServer.class.getName()));
        assertTrue(restarted.contains(RemoteServer.class.getName()));
    }

    /**
     * Drains the started-service queue until nextService returns null, leaving the queue empty for
     * later checks.
     */
    private static List<String> startedServices() {
        List<String> names = new ArrayList<>();
        for (String name = nextService(); name != null; name = nextService()) {
            names.add(name);
        }
        return names;
    }
}
