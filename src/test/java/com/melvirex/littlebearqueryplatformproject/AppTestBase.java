package com.melvirex.littlebearqueryplatformproject;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;


import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.melvirex.littlebearqueryplatformproject.activity.loginandresigner.LoginActivity;
import com.melvirex.littlebearqueryplatformproject.activity.manager_control.MCActivity;
import com.melvirex.littlebearqueryplatformproject.mina_client.MinaClient;
import com.melvirex.littlebearqueryplatformproject.model.client.CustomConfig;
import com.melvirex.littlebearqueryplatformproject.model.client.RequestFactory;

import org.apache.mina.transport.socket.nio.NioSocketConnector;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import backend.BackendServer;
import host.Host;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app under Robolectric against the backend stand-in. Each test gets a fresh application, fresh files and
 * emptied caches (see HostApplication), as a new process would; the permissions the app asks for are granted.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected BackendServer backend;

    @Before
    public void startHost() throws Exception {
        backend = BackendServer.start();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_SMS, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.BODY_SENSORS,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
    }

    /** The app's IM connection, if a test made one, ends with the test, as it does with the process. */
    @After
    public void closeIm() {
        MinaClient.stop();
        if (MinaClient.session != null) {
            MinaClient.session.closeNow().awaitUninterruptibly(5000);
        }
    }

    /**
     * Each class ends without an IM client, as a new process would: screens of later classes then add no message
     * listeners to a handler that screens of this one left, and the next connect builds its own client. The
     * client's worker loops see stop() only at their next 5 s tick.
     */
    @AfterClass
    public static void dropImClient() throws Exception {
        Field connector = MinaClient.class.getDeclaredField("connector");
        connector.setAccessible(true);
        if (connector.get(null) != null) {
            ((NioSocketConnector) connector.get(null)).dispose();
            connector.set(null, null);
            CustomConfig.clientHandler = null;
            Thread.sleep(5500);
        }
    }

    protected static <T extends Activity> T launch(Class<T> type) throws Exception {
        return Host.launch(new Intent(RuntimeEnvironment.getApplication(), type));
    }

    /** Whether the app asked to start an activity that nobody has looked at yet. */
    protected static boolean started() {
        return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null;
    }

    /** Logs in through the login screen, so the stand-in holds the session, and leaves the main screen's start. */
    protected static void logIn(String phone, String password) throws Exception {
        LoginActivity login = launch(LoginActivity.class);
        type(login, R.id.login_username_edt, phone);
        type(login, R.id.login_pwd_edt, password);
        click(login, R.id.login_btn);
        waitFor(AppTestBase::started);
        nextStarted(MCActivity.class);
    }

    /** The next activity the app started, checked to be of the given class. */
    protected static Intent nextStarted(Class<? extends Activity> expected) {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (next == null || !expected.getName().equals(next.getComponent().getClassName())) {
            throw new AssertionError("expected " + expected.getSimpleName() + " to start, got " + next);
        }
        return next;
    }

    /** The user scrolls to the end of the list, pulls it up and lets go. */
    protected static void pullUp(PullToRefreshBase<? extends AbsListView> pull) {
        AbsListView rows = pull.getRefreshableView();
        for (int i = 0; i < 50 && rows.getLastVisiblePosition() < rows.getCount() - 1; i++) {
            rows.scrollListBy(rows.getHeight() / 2);
        }
        // The last row's bottom reaches the list's bottom.
        rows.scrollListBy(rows.getHeight());
        drag(pull, pull.getHeight() - 10, -1);
    }

    /** The user pulls the list down from its top and lets go. */
    protected static void pullDown(PullToRefreshBase<? extends AbsListView> pull) {
        drag(pull, 10, 1);
    }

    /** A finger goes down at height y, moves 300 px (direction 1: down, -1: up) and lets go. */
    private static void drag(PullToRefreshBase<?> pull, float y, int direction) {
        float x = pull.getWidth() / 2f;
        long t = SystemClock.uptimeMillis();
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (float dy : new float[]{20, 40, 300}) {
            pull.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x, y + direction * dy, 0));
        }
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x, y + direction * 300, 0));
    }

    /** Opens a screen while the business server cannot be reached; returns it once it has shown its network error. */
    protected static <T> T offline(java.util.concurrent.Callable<T> open) throws Exception {
        RequestFactory factory = RequestFactory.getRequestFactory();
        String www = factory.socketServerWww;
        factory.socketServerWww = "http://127.0.0.1:1/";
        ShadowToast.reset();
        try {
            T screen = open.call();
            waitFor(() -> "服务器繁忙或网络超时，请重试".equals(toast()));
            return screen;
        } finally {
            factory.socketServerWww = www;
        }
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        view.performClick();
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static void waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
        Host.waitFor(condition, 10000);
    }
}
