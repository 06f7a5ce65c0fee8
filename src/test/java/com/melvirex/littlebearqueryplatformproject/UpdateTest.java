/*
 * Tests the update check that MCActivity runs against the backend's appVersion record, which holds
 * a version string and an updateByNetwork policy. openMainScreen sets that record, logs in, opens
 * the main screen and polls for the update dialog. IGNORE_VERSION persists between openMainScreen
 * calls within one test, while the After hook resets the record to version 1.0 with policy 0.
 */
package com.melvirex.littlebearqueryplatformproject;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.melvirex.littlebearqueryplatformproject.activity.manager_control.MCActivity;
import com.melvirex.littlebearqueryplatformproject.model.db.Settings;
import com.melvirex.littlebearqueryplatformproject.view.dialog.UpdateApkDialog;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import host.Host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The update check the main screen runs, its policy, and the package check before installing. */
public class UpdateTest extends AppTestBase {
    /**
     * Returns the backend's live appVersion object, so a put here changes what the next update
     * check sees.
     */
    private JSONObject release() {
        return backend.store.data.getJSONObject("appVersion");
    }

    @After
    public void restoreRelease() {
        release().put("version", "1.0");
        release().put("updateByNetwork", 0);
    }

    /**
     * Holds the most recently opened main screen, so a test can check whether it finishes after a
     * dialog button is pressed.
     */
    private Activity main;

    /** Logs in and opens the main screen, which checks for an update; returns the update dialog, if one shows. */
    private Dialog openMainScreen(String version, int updateByNetwork) throws Exception {
        release().put("version", version);
        release().put("updateByNetwork", updateByNetwork);
        Settings.setBoolean("IS_LOGIN", true);
        Settings.setValue("USER_ID", "10001");
        // Resets the shadow dialogs so that getLatestDialog cannot return a dialog left over from
        // an earlier open.
        ShadowDialog.reset();
        main = launch(MCActivity.class);
        // Polls for up to two seconds: it runs the main looper, checks for a showing
        // UpdateApkDialog and sleeps 20 ms; null means no dialog appeared.
        long end = System.currentTimeMillis() + 2000;
        while (System.currentTimeMillis() < end) {
            Host.idle(0);
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog instanceof UpdateApkDialog && dialog.isShowing()) {
                return dialog;
            }
            Thread.sleep(20);
        }
        return null;
    }

    /**
     * Sets the shadow connectivity manager's Wi-Fi network info to connected or disconnected; the
     * policy checks below depend on it.
     */
    private static void wifi(boolean connected) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED));
    }

    @Test
    public void newVersionIsOfferedAndAForeignPackageIsNotInstalled() throws Exception {
        Dialog dialog = openMainScreen("1.2", 0);
        assertTrue(((TextView) dialog.findViewById(R.id.dialog_text)).getText().toString().contains("1.2"));
        assertEquals("修复已知问题", ((TextView) dialog.findViewById(R.id.tv_message)).getText().toString());

        // Pressing OK clears IS_LOGIN, then the failure toast is shown instead of an install.
        dialog.findViewById(R.id.dialog_ok).performClick();
        assertFalse(Settings.getBoolean("IS_LOGIN"));
        waitFor(() -> "获取新版本失败，请稍后再试".equals(toast()));
    }

    @Test
    public void updatePolicy() throws Exception {
        // A release equal to the installed 1.0 shows no dialog.
        assertEquals(null, openMainScreen("1.0", 0));

        // Cancelling under policy 0 stores the version in IGNORE_VERSION, so the same 1.3 is not
        // offered again.
        openMainScreen("1.3", 0).findViewById(R.id.dialog_cancel).performClick();
        assertEquals("1.3", Settings.getString("IGNORE_VERSION"));
        assertEquals(null, openMainScreen("1.3", 0));

        // Off Wi-Fi under policy 2, the ignored 1.3 stays hidden, while a newer 1.4 is offered and
        // can be ignored.
        wifi(false);
        assertEquals(null, openMainScreen("1.3", 2));
        openMainScreen("1.4", 2).findViewById(R.id.dialog_cancel).performClick();
        assertEquals("1.4", Settings.getString("IGNORE_VERSION"));

        // On Wi-Fi under policy 2, the ignored 1.4 is offered anyway, and cancelling finishes the
        // main screen.
        wifi(true);
        openMainScreen("1.4", 2).findViewById(R.id.dialog_cancel).performClick();
        assertTrue(main.isFinishing());

        wifi(false);
        // Under policy 1, cancelling finishes the main screen even without Wi-Fi.
        openMainScreen("1.4", 1).findViewById(R.id.dialog_cancel).performClick();
        assertTrue(main.isFinishing());
    }
}
